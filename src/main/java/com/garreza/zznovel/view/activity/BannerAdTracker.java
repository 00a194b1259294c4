/*
 * Reacts to TradPlus banner callbacks, each of which first calls super. Load, impression and click
 * pass an event name with the ad's adSourceId and adSourceName to g.t. A failed load passes the
 * error message and code to g.r, and a click also calls saveChapterTime on the
 * InterstitialAdManager singleton.
 */
package com.garreza.zznovel.view.activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.garreza.zznovel.helper.InterstitialAdManager;

public final class BannerAdTracker extends BannerAdListener {
    @Override
    public final void onAdLoaded(TPAdInfo tPAdInfo) {
        super.onAdLoaded(tPAdInfo);
        com.facebook.appevents.g.t("gg_banner_load", "position_id", tPAdInfo.adSourceId, "result", "ok", "sdk", tPAdInfo.adSourceName);
    }

    @Override
    public final void onAdImpression(TPAdInfo tPAdInfo) {
        super.onAdImpression(tPAdInfo);
        com.facebook.appevents.g.t("gg_banner_show", "position_id", tPAdInfo.adSourceId, "result", "ok", "sdk", tPAdInfo.adSourceName);
    }

    @Override
    public final void onAdLoadFailed(TPAdError tPAdError) {
        super.onAdLoadFailed(tPAdError);

        // Only a non-null error is passed on. Its result value joins the message and code, so
        // message "timeout" with code 3 gives "fail-timeout code:3".
        if (tPAdError != null) {
            com.facebook.appevents.g.r("gg_banner_load", "result", "fail-" + tPAdError.getErrorMsg() + " code:" + tPAdError.getErrorCode());
            tPAdError.getErrorMsg();
        }
    }

    @Override
    public final void onAdClicked(TPAdInfo tPAdInfo) {
        super.onAdClicked(tPAdInfo);

        com.facebook.appevents.g.t("gg_banner_click", "position_id", tPAdInfo.adSourceId, "result", "ok", "sdk", tPAdInfo.adSourceName);
        // This runs after the click event has been passed to g.t.
        InterstitialAdManager.getInstance().saveChapterTime();
    }
}
