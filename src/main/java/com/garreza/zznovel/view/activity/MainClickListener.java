/*
 * Is a debounced click listener that sends every click to MainActivity.click; all three kind
 * branches call the same method.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MainClickListener extends DebouncingOnClickListener {

    public final int kind;

    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.click(view);
                return;
            case 1:
                this.activity.click(view);
                return;
            default:
                this.activity.click(view);
                return;
        }
    }
}
