/*
 * Debounced click handler for IntroActivity. Types 0 to 3 and any other value all call
 * activity.click with the clicked view, so the view, not the type, tells the clicks apart.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IntroClickListener extends DebouncingOnClickListener {

    public final int type;
    public final IntroActivity activity;

    public IntroClickListener(IntroActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // The base class calls doClick only for a click it accepts, so rapid repeat clicks never
        // reach this switch.
        switch (type) {
            case 0:
                activity.click(view);
                break;
            case 1:
                activity.click(view);
                break;
            case 2:
                activity.click(view);
                break;
            case 3:
                activity.click(view);
                break;
            default:
                activity.click(view);
        }
    }
}
