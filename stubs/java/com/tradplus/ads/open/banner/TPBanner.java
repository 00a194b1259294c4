// Stand-in for the TradPlus SDK's TPBanner view (not served by any Maven registry). It stays an
// empty view: loadAd reports a loaded placeholder and an impression to the listener the app set.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId) {
        TPAdInfo info = new TPAdInfo(adUnitId, "stand-in");
        post(() -> {
            if (listener != null) {
                listener.onAdLoaded(info);
                listener.onAdImpression(info);
            }
        });
    }
}
