/*
 * Reports the selected page of KindActivity's pager through g.r as M or F. Scroll callbacks are
 * ignored.
 */
package com.garreza.zznovel.view.activity;

import androidx.viewpager.widget.ViewPager;

import com.garreza.zznovel.AppLocalSet;

public final class KindPageChangeListener implements ViewPager.OnPageChangeListener {

    public final KindActivity activity;

    public KindPageChangeListener(KindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        //EMPTY
    }

    @Override
    public final void onPageSelected(int position) {
        int defaultPosition = KindActivity.DEFAULT_PAGE;

        boolean isMan = AppLocalSet.isSexMan();
        boolean left = position == 0;

        // Page 0 reports the user's own sex and any other page reports the opposite. With isMan
        // true, position 0 gives M and position 1 gives F. With isMan false, position 0 gives F
        // and position 1 gives M.
        com.facebook.appevents.g.r("sort_fabric_show", "tab", (left ? isMan : !isMan) ? "M" : "F");
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //EMPTY
    }
}
