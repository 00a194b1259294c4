/*
 * Handles an activity opened from a URI, with no layout or presenter. The path, minus its leading
 * slash, goes through CommonUtils.parseDeviceCode and is stored as SYNC_STATUS unless it is empty
 * or the sync status is already "-1". It then finishes on a first start, or shows an
 * OldVersionDialog that has a DpDismissListener. Finishing as task root starts SplashActivity.
 */
package com.garreza.zznovel.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.books.BasePresenter;
import app.dialog.OldVersionDialog;
import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;

public class DpActivity extends BaseActivity<BasePresenter> {
    public static final int DEFAULT_STATE = 0;
    public OldVersionDialog dialog;

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void finish() {
        super.finish();
        // When this activity is the last one in its task, SplashActivity is started after finish.
        if (isTaskRoot()){
            startActivity(new Intent(this,SplashActivity.class));
        }
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data ==null){
            finish();
            return;
        }
        String dataString = data.toString();
        String path = data.getPath();
        // An empty path finishes, like the other early exits.
        if (path == null || path.isEmpty()) {
            finish();
            return;
        }
        // Drops the leading slash, so the path "/abc" becomes "abc".
        path = path.substring(1);
        path = CommonUtils.parseDeviceCode(path);
        if(path.isEmpty()){
            finish();
            return;
        }
        String syncStatus = AppLocalSet.getSyncStatus();
        // equals is called on the returned value, so getSyncStatus must not return null here.
        if (syncStatus.equals("-1")){
            finish();
            return;
        }
        PrefsHolder.getInstance().putString("SYNC_STATUS", path);
        SharedPreferences startappfirst = (SharedPreferences) PrefsHolder.getInstance().prefs;
        // STARTAPPFIRST defaults to true when unset, so the dialog is reached only once the flag
        // is stored as false.
        boolean isstartfirst = startappfirst.getBoolean("STARTAPPFIRST", true);
        if (isstartfirst){
            finish();
            return;
        }

        dialog = new OldVersionDialog(this, 0);
        dialog.setOnDismissListener(new DpDismissListener(this));
        // If the dialog will not show, the activity finishes at once instead of waiting for a
        // dismiss.
        if (!dialog.shouldShow()){
            finish();
        }
    }

    @Override
    public final void loadData() {
        Intent startActIntent = getIntent();
        if (startActIntent.getData() ==null){
            finish();
            return;
        }
        handleIntent(startActIntent);
    }


}
