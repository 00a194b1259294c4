package com.garreza.zznovel.view.activity;

import android.app.Activity;

import app.reader.ChapterPageLoader;
import com.garreza.zznovel.helper.InterstitialAdManager;

// Runs one of several deferred actions on the target, chosen by mode.
public final class DelayedAction implements Runnable {

    public final int mode;
    public final Object target;

    /**
     * The target's type must match the mode, otherwise the cast in run throws ClassCastException.
     */
    public DelayedAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {

        Object object = this.target;
        // Mode 0 shows an interstitial and closes the splash screen. Mode 1 opens the main
        // activity. Any other mode expects a TtsActionReceiver target.
        switch (this.mode) {
            case 0:
                int i = SplashActivity.DEFAULT_MODE;
                Activity splashActivity = (SplashActivity) object;
                splashActivity.getClass();
                InterstitialAdManager.getInstance().showChapterAd(splashActivity, "gg_insert_back_show");
                splashActivity.finish();
                return;
            case 1:
                int i2 = SplashActivity.DEFAULT_MODE;
                ((SplashActivity) object).startMainActivity();
                return;
            default:
                ChapterPageLoader chapterPageLoader = ((TtsActionReceiver) object).activity.chapterLoader;
                // The loader may not exist yet, in which case no style is reloaded.
                if (chapterPageLoader != null) {
                    chapterPageLoader.reloadStyle();
                    return;
                }
                return;
        }
    }
}
