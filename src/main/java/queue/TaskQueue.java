package queue;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.helper.ReferrerTracker;

/**
 * Listener of the install-referrer connection ReferrerTracker opens: on success the utm source is
 * stored as AppInstallReferrer with the time in AppInstallReferrerInitTime, and the connection is
 * released. A lost connection is retried on the tracker's handler, at most three times.
 */
public final class TaskQueue implements InstallReferrerStateListener {
    /** The one MainActivity creates on first start. */
    public static volatile TaskQueue instance;
    public final int kind;

    public TaskQueue(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED) {
            onInstallReferrerServiceDisconnected();
            return;
        }
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String referrer = ReferrerTracker.referrerClient.getInstallReferrer().getInstallReferrer();
                String source = referrer == null ? null : ReferrerTracker.parseUtmSource(referrer);
                PrefsHolder.getInstance().putString("AppInstallReferrer", source == null ? "" : source);
                PrefsHolder.getInstance().putLong("AppInstallReferrerInitTime", System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ReferrerTracker.release();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        InstallReferrerClient client = ReferrerTracker.referrerClient;
        if (client == null || ReferrerTracker.handler == null || ReferrerTracker.reconnectCount >= 3) {
            ReferrerTracker.release();
            return;
        }
        ReferrerTracker.reconnectCount++;
        ReferrerTracker.handler.postDelayed(() -> client.startConnection(this), 1000L * ReferrerTracker.reconnectCount);
    }
}
