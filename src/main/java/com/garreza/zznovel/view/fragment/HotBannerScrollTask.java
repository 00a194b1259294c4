/*
 * Runnable that moves the banner to the middle of turnBooks without animation; with 10 books it
 * selects item 5, and with 7 it selects item 3.
 */
package com.garreza.zznovel.view.fragment;

public final class HotBannerScrollTask implements Runnable {
    public final HotSubFragment hotSubFragment;

    public HotBannerScrollTask(HotSubFragment hotSubFragment) {
        this.hotSubFragment = hotSubFragment;
    }

    @Override
    public final void run() {
        int curt = hotSubFragment.turnBooks.size() / 2;
        hotSubFragment.banner.setCurrentItem(curt, false);
    }
}
