/*
 * Handles the two buttons of a kind 0 OldVersionDialog: kind 0 dismisses it, and any other kind
 * fetches by the sync code held in payload.
 */
package app.dialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.view.View;

import app.net.RemoteApi;

public final class PopupButtonListener implements View.OnClickListener {
    public final OldVersionDialog dialog;
    public final int kind;

    public PopupButtonListener(OldVersionDialog oldVersionDialog, int i) {
        this.kind = i;
        this.dialog = oldVersionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        OldVersionDialog oldVersionDialog = this.dialog;
        switch (i) {
            case 0:
                oldVersionDialog.dismiss();
                return;
            default:
                // payload must be a String here. The request runs on the io scheduler, and the
                // result reaches DataObserver kind 0 on the main thread.
                RemoteApi.fetchDevCopy((String) oldVersionDialog.payload).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DataObserver(oldVersionDialog, 0));
                return;
        }
    }
}
