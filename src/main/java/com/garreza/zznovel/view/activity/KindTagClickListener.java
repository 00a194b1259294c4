/*
 * Is a debounced click listener for KindTagActivity: kind 0 calls click alone, and any other kind
 * calls onButtonClick and then click with the same view.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class KindTagClickListener extends DebouncingOnClickListener {

    public final int kind;

    public final KindTagActivity activity;

    public KindTagClickListener(KindTagActivity kindTagActivity, int i) {
        this.kind = i;
        this.activity = kindTagActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.click(view);
                return;
            default:
                KindTagActivity kindTagActivity = this.activity;
                // onButtonClick runs before click, so click sees whatever state it leaves.
                kindTagActivity.onButtonClick(view);
                kindTagActivity.click(view);
                return;
        }
    }
}
