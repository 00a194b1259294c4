/*
 * Handles the two buttons of CachePopup, chosen by kind. Kind 0 sends the user toward enabling
 * notifications through the presenter's activity. Any other kind closes the popup and counts one
 * more close for its type in shared preferences. Both log a click event tagged "open" or "close"
 * with the popup's type label.
 */
package app.dialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.garreza.zznovel.view.activity.ZhuActivityPresenter;

public final class NotifyClickListener implements View.OnClickListener {
    public final int kind;
    public final CachePopup popup;

    public NotifyClickListener(CachePopup cachePopup, int i) {
        this.kind = i;
        this.popup = cachePopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CachePopup cachePopup = this.popup;
                com.facebook.appevents.g.s("tp_notfi_gd_click", "type", cachePopup.type == 1 ? "cache" : "ts", "tran", "open");
                ZhuActivityPresenter zhuActivityPresenter = cachePopup.activity;
                int i = cachePopup.type;
                ZhuActivity zhuActivity = zhuActivityPresenter.activity;
                zhuActivity.pendingTtsSource = i;
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(zhuActivity, "android.permission.POST_NOTIFICATIONS");
                // Android returns true here only after an earlier denial that was not permanent,
                // so only then is the system prompt shown, with request code 100 for the result
                // callback. On a first request or after a permanent denial, the app's notification
                // settings open instead.
                if (shouldShowRequestPermissionRationale) {
                    ActivityCompat.requestPermissions(zhuActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
                } else {
                    com.facebook.appevents.g.t("tp_notfi_gd_click", "type", i == 1 ? "cache" : "ts", "tran", "open", "op_sets", "op_sets");
                    // If no activity handles this settings intent, startActivity throws and the
                    // catch opens the app details page instead.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", zhuActivity.getPackageName());
                        intent.putExtra("android.provider.extra.CHANNEL_ID", zhuActivity.getApplicationInfo().uid);
                        intent.putExtra("app_package", zhuActivity.getPackageName());
                        intent.putExtra("app_uid", zhuActivity.getApplicationInfo().uid);
                        zhuActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Fall back to the app's details page in system settings
                        Intent intent2 = new Intent();
                        intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent2.setData(Uri.fromParts("package", zhuActivity.getPackageName(), null));
                        zhuActivity.startActivity(intent2);
                    }
                }
                // Runs on both paths, after the permission request or settings intent is issued;
                // it dismisses the activity's readOptionsDialog, not this popup.
                zhuActivity.readOptionsDialog.dismiss();
                return;
            default:
                CachePopup cachePopup2 = this.popup;
                if (cachePopup2.type == 1) {
                    // Counters start at 0 when absent, so the first close stores 1. Type 1 counts
                    // under key_cache_popup_number and every other type under
                    // key_reading_aloud_popup_number.
                    int i2 = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("key_cache_popup_number", 0);
                    PrefsHolder.getInstance().putInt("key_cache_popup_number", i2 + 1);
                } else {
                    int i3 = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("key_reading_aloud_popup_number", 0);
                    PrefsHolder.getInstance().putInt("key_reading_aloud_popup_number", i3 + 1);
                }
                com.facebook.appevents.g.s("tp_notfi_gd_click", "type", cachePopup2.type == 1 ? "cache" : "ts", "tran", "close");
                cachePopup2.dismiss();
                return;
        }
    }
}
