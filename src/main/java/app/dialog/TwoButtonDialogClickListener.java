/*
 * Forwards a tap to the TwoButtonCallback, cancel for mode 0 and onConfirm for any other mode,
 * then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class TwoButtonDialogClickListener implements View.OnClickListener {

    public final TwoButtonDialog target;
    public final TwoButtonCallback callback;
    public final int mode;

    public TwoButtonDialogClickListener(TwoButtonDialog target, TwoButtonCallback callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onClick(View vw) {
        switch (mode) {
            case 0: {
                TwoButtonCallback callback = this.callback;
                Dialog local = this.target;
                // getClass throws NullPointerException if the dialog is null, before the callback
                // runs; the callback fires while the dialog is still showing.
                local.getClass();
                callback.cancel();
                this.target.dismiss();
                break;
            }
            default: {
                TwoButtonCallback callback = this.callback;
                Dialog local = this.target;
                local.getClass();
                callback.onConfirm();
                this.target.dismiss();
                break;
            }
        }
    }
}
