// Stand-in for the TradPlus SDK's TPInterstitial (not served by any Maven registry). It shows no
// ad: loadAd reports a loaded placeholder on the main thread, and showAd reports an impression
// and a close to the listener the app set, then loads the next one (the SDK's autoload is on by
// default).
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;

public class TPInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TPAdInfo adInfo;
    private InterstitialAdListener listener;
    private boolean ready;

    public TPInterstitial(Context context, String adUnitId) {
        this.adInfo = new TPAdInfo(adUnitId, "stand-in");
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(adInfo);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, String sceneId) {
        if (!ready) return;
        ready = false;
        InterstitialAdListener l = listener;
        handler.post(() -> {
            if (l != null) {
                l.onAdImpression(adInfo);
                l.onAdClosed(adInfo);
            }
            loadAd();
        });
    }
}
