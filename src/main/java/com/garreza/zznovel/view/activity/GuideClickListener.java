/*
 * Debounced click listener for SplashActivity. Every controlId, including unknown values, calls
 * guideClick with the clicked view, so the id picks a branch without changing what happens.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GuideClickListener extends DebouncingOnClickListener {
    public final int controlId;

    public final SplashActivity activity;

    public GuideClickListener(SplashActivity activity, int controlId) {
        this.controlId = controlId;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener's onClick calls this and drops clicks that follow too closely on
     * an earlier one.
     */
    @Override
    public final void doClick(View view) {
        switch (controlId) {
            case 0:
                activity.guideClick(view);

                break;
            case 1:
                activity.guideClick(view);

                break;
            case 2:
                activity.guideClick(view);

                break;
            case 3:
                activity.guideClick(view);

                break;
            case 4:
                activity.guideClick(view);

                break;
            default:
                activity.guideClick(view);

                break;
        }
    }
}
