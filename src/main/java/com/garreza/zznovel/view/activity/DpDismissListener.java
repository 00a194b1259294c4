/*
 * Finishes DpActivity as soon as a dialog it is registered on is dismissed, whatever caused the
 * dismissal.
 */
package com.garreza.zznovel.view.activity;

import android.content.DialogInterface;

public final class DpDismissListener implements DialogInterface.OnDismissListener {

    public final DpActivity activity;

    public DpDismissListener(DpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int mode = DpActivity.DEFAULT_STATE;
        activity.finish();
    }
}
