/*
 * Is a debounced click listener that sends every click to OtherSettingActivity.click; all three
 * kind branches call the same method.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OtherSettingClickListener extends DebouncingOnClickListener {

    public final int kind;

    public final OtherSettingActivity activity;

    public OtherSettingClickListener(OtherSettingActivity otherSettingActivity, int i) {
        this.kind = i;
        this.activity = otherSettingActivity;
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
