/*
 * Runs the matching OptionCallback method for the tapped option, mode 0 for the first and any
 * other value for the second, then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class OptionDialogClickListener implements View.OnClickListener {

    public final OptionDialog target;
    public final OptionCallback callback;
    public final int mode;

    public OptionDialogClickListener(OptionDialog target, OptionCallback callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onClick(View vw) {
        switch (mode) {
            case 0: {
                Dialog local = this.target;
                // getClass throws NullPointerException on a null dialog, so the callback never
                // runs without one; the callback runs before dismiss.
                local.getClass();
                this.callback.onFirstOption();
                this.target.dismiss();
                break;
            }
            default: {
                Dialog local = this.target;
                local.getClass();
                this.callback.onSecondOption();
                this.target.dismiss();
                break;
            }
        }
    }
}
