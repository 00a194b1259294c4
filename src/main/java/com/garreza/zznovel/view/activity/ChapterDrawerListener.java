/*
 * Keeps the chapter list drawer locked closed except while it is open. Opening unlocks it so it
 * can be swiped shut, and closing locks it again so an edge swipe cannot pull it out. Slide and
 * state callbacks are ignored.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class ChapterDrawerListener implements DrawerLayout.DrawerListener {

    public final ZhuActivity activity;

    public ChapterDrawerListener(ZhuActivity zhuActivity) {
        activity = zhuActivity;
    }

    @Override
    public void onDrawerStateChanged(int status) {}


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {}

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.chapterListDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.chapterListDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
