/*
 * Reacts to a successful TradPlus SDK init by loading a chapter interstitial ad for the
 * application, but only once. The persisted isTradPlusInited flag is set before the load, so later
 * successes, even in later app runs, skip it.
 */
package com.garreza.zznovel;

import android.content.SharedPreferences;

import com.garreza.zznovel.helper.InterstitialAdManager;
import com.garreza.zznovel.helper.PrefsHolder;
import com.tradplus.ads.open.TradPlusSdk;

public final class TradPlusInitHandler implements TradPlusSdk.TradPlusInitListener {
    public final GlobleApplication app;

    public TradPlusInitHandler(GlobleApplication globleApplication) {
        this.app = globleApplication;
    }

    @Override
    public final void onInitSuccess() {
        SharedPreferences prefs = (SharedPreferences) PrefsHolder.get().prefs;
        if (!prefs.getBoolean("isTradPlusInited", false)) {
            // remember that TradPlus has been initialized
            PrefsHolder.get().putBoolean("isTradPlusInited", true);

            InterstitialAdManager.getInstance().loadChapterAd(app);
        }
    }
}
