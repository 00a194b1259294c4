/*
 * Click handler for HistoryActivity. Type 0 closes the screen, and any other type opens a
 * ConfirmDialog that carries the history-clearing action.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import dialog.ConfirmDialog;

public final class HistoryClickListener implements View.OnClickListener {

    public final int type;
    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                int code = HistoryActivity.CODE;
                activity.finish();
                break;
            default:
                 code = HistoryActivity.CODE;
                // The supplier type must be non-zero here, because type 0 would return an adapter
                // instead of clearing the history.
                new ConfirmDialog(activity, new HistoryActionSupplier(activity, 1)).show();
                break;
        }
    }
}
