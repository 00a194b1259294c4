/*
 * Handles the two choices of a sort-order dialog. The first option stores ARRANGETYPE 1 through
 * PrefsHolder and the second stores 0, and each then relabels the usersort row.
 */
package com.garreza.zznovel.view.fragment;

import app.dialog.OptionCallback;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.PrefsHolder;

public final class MineArrangeListener implements OptionCallback {
    public final MineFragment mineFragment;

    public MineArrangeListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public final void onFirstOption() {
        // The label is chosen after the write: descending when AppLocalSet.isArrangeTypeZero() is
        // true, ascending otherwise.
        PrefsHolder.getInstance().putInt("ARRANGETYPE", 1);
        mineFragment.usersort.setRightContent((AppLocalSet.isArrangeTypeZero()) ? R.string.common_descending : R.string.common_ascending);
    }

    @Override
    public final void onSecondOption() {
        PrefsHolder.getInstance().putInt("ARRANGETYPE", 0);
        mineFragment.usersort.setRightContent((AppLocalSet.isArrangeTypeZero()) ? R.string.common_descending : R.string.common_ascending);
    }
}
