package com.garreza.zznovel.view.activity;

import android.view.View;

import ui.ClickAction;

/**
 * Kind 0 only forwards the click. Any other kind calls onButtonClick and then click, in that
 * order.
 */
public final class KindTagClickListener extends ClickAction {

    public final int kind;

    public final KindTagActivity activity;

    public KindTagClickListener(KindTagActivity kindTagActivity, int i) {
        this.kind = i;
        this.activity = kindTagActivity;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.click(view);
                return;
            default:
                KindTagActivity kindTagActivity = this.activity;
                kindTagActivity.onButtonClick(view);
                kindTagActivity.click(view);
                return;
        }
    }
}
