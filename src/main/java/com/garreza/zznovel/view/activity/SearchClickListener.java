/*
 * Forwards clicks to SearchActivity.click through DebouncingOnClickListener, which drops clicks
 * that arrive right after one it has accepted.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override
    public final void doClick(View v) {

        // Modes 0 and 1 and every other value all call click, so the mode does not change what
        // happens.
        switch (this.mode) {
            case 0:
                activity.click(v);
                break;
            case 1:
                activity.click(v);
                break;
            default:
                activity.click(v);
                break;
        }

    }
}
