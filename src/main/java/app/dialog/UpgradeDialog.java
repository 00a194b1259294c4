package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.zznovel.books.up.ConfigApp;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.google.gson.Gson;

/**
 * Upgrade prompt built from the APP_SYNC JSON in preferences. It stays hidden unless that JSON is
 * present and its ver_vc exceeds 20301.
 */
public final class UpgradeDialog extends BaseDialog {
    public ConfigApp appConfig;
    public ImageView iconView;
    public Boolean installed;
    public TextView titleView;
    public TextView confirmView;
    public Boolean visible;

    public UpgradeDialog(Context context) {
        super(context);
    }

    @Override // app.dialog.BaseDialog
    public final void bindViews(View view) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // This uses the same layout as OldVersionDialog kind 1, so these ids match the ones used
        // there.
        this.iconView = (ImageView) view.findViewById(2131297437);
        TextView textView = (TextView) view.findViewById(2131297308);
        this.titleView = (TextView) view.findViewById(2131296483);
        this.confirmView = (TextView) view.findViewById(2131297438);
        this.iconView.setOnClickListener(new UpdatePopupClickListener(this, 0));
        this.confirmView.setOnClickListener(new UpdatePopupClickListener(this, 1));
    }

    @Override // app.dialog.BaseDialog
    public final int getLayoutId() {
        return 2131492953;
    }

    @Override // app.dialog.BaseDialog
    public final void show() {
        String string = ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("APP_SYNC", "");
        if (!string.isEmpty()) {
            ConfigApp configApp = new Gson().fromJson(string, ConfigApp.class);
            this.appConfig = configApp;
            // A ver_vc of 20301 or lower returns without showing anything.
            if (configApp.ver_vc > 20301) {
                // The app counts as installed only when the package is present and is not this
                // app itself. In that case the close icon is hidden and the texts switch to the
                // open variant.
                if (CommonUtils.isPackageInstalled(getContext(), this.appConfig.app_name)
                        && !this.appConfig.app_name.equals(getContext().getPackageName())) {
                    this.installed = Boolean.TRUE;
                    this.visible = Boolean.FALSE;
                    this.titleView.setText(getContext().getString(2131821174));
                    this.confirmView.setText(getContext().getString(2131821181));
                } else {
                    this.installed = Boolean.FALSE;
                    this.titleView.setText(this.appConfig.ver_info);
                    this.confirmView.setText(getContext().getString(2131821180));
                    // Even ver_type values 0, 2 and 4 (and unknown ones) show the close icon; odd
                    // values 1, 3 and 5 hide it.
                    switch (this.appConfig.ver_type) {
                        default:
                        case 0:
                        case 2:
                        case 4:
                            this.visible = Boolean.TRUE;
                            break;
                        case 1:
                        case 3:
                        case 5:
                            this.visible = Boolean.FALSE;
                            break;
                    }
                }
                this.iconView.setVisibility(this.visible.booleanValue() ? 0 : 8);
                // Before the dialog shows, a link with a fresh random token appended is opened,
                // except for this app's own package. For example, app_link "x" opens
                // "x/<token>".
                if (!this.appConfig.app_name.equals(getContext().getPackageName())) {
                    CommonUtils.openUrl(getContext(), this.appConfig.app_link + "/" + CommonUtils.generateRandomToken());
                }
                super.show();
                // installed decides the reported tran value: "open" when true, "down" otherwise.
                String str = this.installed.booleanValue() ? "open" : "down";
                com.facebook.appevents.g.s("pop_upver_show", "type", String.valueOf(this.appConfig.ver_type), "tran", str);
            }
        }
    }
}
