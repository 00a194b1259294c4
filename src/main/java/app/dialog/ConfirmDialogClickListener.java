/*
 * Handles the confirm dialog's two buttons: mode 0 only dismisses, while any other mode first
 * invokes the dialog's action as a HistoryActionSupplier and then dismisses.
 */
package app.dialog;

import android.view.View;

import dialog.ConfirmDialog;

import com.garreza.zznovel.view.activity.HistoryActionSupplier;

public final class ConfirmDialogClickListener implements View.OnClickListener {

    public final ConfirmDialog target;
    public final int mode;

    public ConfirmDialogClickListener(ConfirmDialog target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View vw) {
        switch (mode) {
            case 0: {
                this.target.dismiss();
                break;
            }
            // The action runs before dismiss, so it sees the dialog still showing.
            default: {
                ((HistoryActionSupplier) this.target.action).invoke();
                this.target.dismiss();
                break;
            }
        }
    }
}
