/*
 * Is a debounced click listener for KindBookActivity: kind 0 calls click alone, and any other kind
 * calls onButtonClick and then click with the same view.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class KindBookClickListener2 extends DebouncingOnClickListener {

    public final int kind;

    public final KindBookActivity activity;

    public KindBookClickListener2(KindBookActivity kindBookActivity, int i) {
        this.kind = i;
        this.activity = kindBookActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.click(view);
                return;
            default:
                KindBookActivity kindBookActivity = this.activity;
                // onButtonClick runs before click, so click sees whatever state it leaves.
                kindBookActivity.onButtonClick(view);
                kindBookActivity.click(view);
                return;
        }
    }
}
