/*
 * Runnable for ZhuActivity. Type 0 turns the chapter loader to the next page, and any other type
 * asks the InterstitialAdManager singleton to load a page ad for the activity.
 */
package com.garreza.zznovel.view.activity;

import com.garreza.zznovel.helper.InterstitialAdManager;

public final class ZhuRunnable implements Runnable {


    public final int type;
    public final ZhuActivity activity;

    public ZhuRunnable(ZhuActivity activity,int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // A null loader makes this run do nothing.
                if (activity.chapterLoader != null) {
                    activity.chapterLoader.turnToNextPage();
                }
                break;

            default:
                InterstitialAdManager.getInstance().loadPageAd(activity);
                break;
        }
    }
}
