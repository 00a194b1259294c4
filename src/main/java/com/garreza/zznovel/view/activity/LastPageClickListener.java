/*
 * Is a debounced click listener that sends every click to LastPageActivity.onClick; kind is stored
 * but both branches do the same.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LastPageClickListener extends DebouncingOnClickListener {

    public final int kind;

    public final LastPageActivity activity;

    public LastPageClickListener(LastPageActivity lastPageActivity, int i) {
        this.kind = i;
        this.activity = lastPageActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onClick(view);
                return;
            default:
                this.activity.onClick(view);
                return;
        }
    }
}
