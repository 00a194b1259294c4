/*
 * Reacts to MainActivity's ViewPager page changes. Selecting page 1 logs the yj_collect_show
 * event, and every page except 0 gets a light status bar. Scroll callbacks are ignored.
 */
package com.garreza.zznovel.view.activity;

import androidx.viewpager.widget.ViewPager;

import com.facebook.appevents.g;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        if (i == 1) {
            g.q("yj_collect_show");
        }
        this.activity.setLightStatusBar(i != 0);
    }
}
