/*
 * Builds one of two dialogs chosen by the kind passed to the constructor, each with its own
 * layout, views and click handlers. For kind 0, shouldShow finds a sync code that differs from
 * DeviceInfo.getLocalCode() and stores it in payload. Its confirm button then fetches books by
 * that code, and DataObserver writes them and dismisses the dialog. Kind 1 shows only when show
 * picks a package from a cached app list into pkgName. payload, cancelView and pkgName hold
 * different things per kind, so code that reads them must know which kind it has.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import device.DeviceInfo;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.up.AppCheck;
import com.garreza.zznovel.books.up.AppCheckList;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.google.gson.Gson;

import java.util.HashMap;

public final class OldVersionDialog extends BaseDialog {
    public TextView confirmView;
    /**
     * For kind 0, the sync code string set by shouldShow, which PopupButtonListener casts to
     * String. For kind 1, the close ImageView.
     */
    public Object payload;
    /**
     * For kind 1, the cancel TextView. For kind 0, DataObserver casts it to BooksRefreshListener
     * after books are saved, and this class never sets it.
     */
    public Object cancelView;
    public final int kind;
    public String pkgName;
    public TextView titleView;

    public OldVersionDialog(Context context, int i) {
        super(context);
        // kind is assigned only after super returns, so any override the superclass constructor
        // calls still sees Java's default 0.
        this.kind = i;
        switch (i) {
            case 1:
                // The constructor of BaseDialog built the kind-0 layout; build kind 1's now.
                initContent();
                return;
            default:
                this.pkgName = OldVersionDialog.class.getSimpleName();
                return;
        }
    }

    @Override // app.dialog.BaseDialog
    public final void bindViews(View view) {
        switch (this.kind) {
            case 0:
                this.titleView = (TextView) view.findViewById(2131297459);
                this.confirmView = (TextView) view.findViewById(2131297461);
                this.titleView.setOnClickListener(new PopupButtonListener(this, 0));
                this.confirmView.setOnClickListener(new PopupButtonListener(this, 1));
                return;
            default:
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                this.payload = (ImageView) view.findViewById(2131297437);
                this.titleView = (TextView) view.findViewById(2131297308);
                this.confirmView = (TextView) view.findViewById(2131296483);
                this.cancelView = (TextView) view.findViewById(2131297438);
                this.titleView.setText(getContext().getString(2131821173));
                this.confirmView.setText(getContext().getString(2131821172));
                ((TextView) this.cancelView).setText(getContext().getString(2131821171));
                ((ImageView) this.payload).setOnClickListener(new OldVersionClickListener(this, 0));
                ((TextView) this.cancelView).setOnClickListener(new OldVersionClickListener(this, 1));
                return;
        }
    }

    @Override // app.dialog.BaseDialog
    public final int getLayoutId() {
        switch (this.kind) {
            case 0:
                return 2131492952;
            default:
                return 2131492953;
        }
    }

    // Shows the dialog when a sync code is known and differs from this device's own code
    public boolean shouldShow() {
        String syncStatus = AppLocalSet.getSyncStatus();
        // "-1" stops the check at once, and an empty status falls back to the stored device code.
        // For example, an empty status whose stored code parses to X, with a local code Y, stores
        // X in payload, shows the dialog and returns true. If X is empty or equals Y, the method
        // returns false.
        if (!syncStatus.equals("-1")) {
            if (syncStatus.isEmpty()) {
                syncStatus = CommonUtils.parseDeviceCode(DeviceInfo.getStoredCode());
            }
            if (!syncStatus.isEmpty() && !syncStatus.equals(DeviceInfo.getLocalCode())) {
                this.payload = syncStatus;
                show();
                return true;
            }
        }
        return false;
    }

    @Override // app.dialog.BaseDialog
    public void show() {
        switch (this.kind) {
            case 1: {
                GlobleApplication app = GlobleApplication.instance;
                // Without a cached list, or with a null list in it, the dialog is not shown and
                // pkgName is left as it was.
                AppCheckList list = (AppCheckList) ObjectDiskCache.getInstance().getObject("KEY_APPLIST");
                if (list != null) {
                    AppCheck data = list.data;
                    if (data != null && data.list != null) {
                        HashMap delAppCheck = AppLocalSet.getDelAppCheck();
                        new Gson().toJson(list);
                        new Gson().toJson(delAppCheck);
                        // The first installed package is picked at once. A package that is not
                        // installed is picked only when the sync status is "-1", and then only if
                        // its entry in getDelAppCheck is absent or at most 0. For example, with
                        // list [p1, p2], neither installed, status "-1" and entries {p1: 2}, p1 is
                        // skipped and p2 is picked.
                        for (String next : list.data.list) {
                            if (CommonUtils.isPackageInstalled(getContext(), next)) {
                                this.pkgName = next;
                                break;
                            }
                            if (!AppLocalSet.getSyncStatus().equals("-1")) {
                                continue;
                            }
                            Integer count = 0;
                            if (delAppCheck.containsKey(next)) {
                                count = (Integer) delAppCheck.get(next);
                            }
                            if (count.intValue() <= 0) {
                                this.pkgName = next;
                                break;
                            }
                        }
                        // Nothing is shown for this app's own package or an empty name. The show
                        // event fires only when the dialog actually shows.
                        if (TextUtils.isEmpty(this.pkgName) || this.pkgName.equals(getContext().getPackageName())) {
                            return;
                        }
                        super.show();
                        com.facebook.appevents.g.q("pop_oldver_show");
                        return;
                    }
                }
                return;
            }
            default:
                super.show();
                return;
        }
    }
}
