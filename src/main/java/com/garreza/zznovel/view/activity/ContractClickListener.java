/*
 * Passes debounced clicks to ContractActivity.onClick. Index 0 and every other index take the same
 * path with the clicked view. The base class drops repeat clicks that arrive before the first one
 * has been handled.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ContractClickListener extends DebouncingOnClickListener {

    public final int index;
    public final ContractActivity activity;

    public ContractClickListener(ContractActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (index) {
            case 0:
                activity.onClick(view);
                break;
            default:
                activity.onClick(view);
                break;
        }
    }
}
