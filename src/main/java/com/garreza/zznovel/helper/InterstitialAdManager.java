/*
 * Manages two TradPlus interstitial ads, one for chapters and one for pages, through a lazily
 * created singleton. Each load first sets the SDK's custom segment map to the user id, adding the
 * install referrer as channel when one exists. The chapter ad is rate-limited by the CHAPINGTIME
 * preference. showChapterAd goes ahead only when canShowChapterAd finds the ad enabled, ready and
 * at least 60,000 ms past the last stored show, and it stores the new time before showing.
 */
package com.garreza.zznovel.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.callback.ForwardingListener;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.db.CallbackHandler;
import com.tradplus.ads.base.util.SegmentUtils;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;

import device.DeviceInfo;

public final class InterstitialAdManager {
    /**
     * Both unit ids are read from string resources once, when the class is first initialised.
     */
    public static final String chapterAdUnitId = GlobleApplication.getStringFromTopActivity(R.string.tp_id_ad_init);
    public static final String pageAdUnitId = GlobleApplication.getStringFromTopActivity(R.string.tp_id_ad_page);
    public TPInterstitial chapterAd;
    public TPInterstitial pageAd;
    public boolean adDisabled;
    public String pendingPlacement;

    public static InterstitialAdManager instance;
    public static boolean adLoading = false;

    public static InterstitialAdManager getInstance() {
        // Double-checked locking creates one shared manager, with an empty placement and ads
        // enabled.
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    InterstitialAdManager manager = new InterstitialAdManager();
                    manager.pendingPlacement = "";
                    manager.adDisabled = false;
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public static void saveChapterTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // Writes the same key that canShowChapterAd reads, which restarts the 60-second gap.
        PrefsHolder.getInstance().putLong("CHAPINGTIME", currentTimeMillis);
    }

    public void loadChapterAd(Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", DeviceInfo.getUserId());
        String installReferrer = AppLocalSet.getInstallReferrer();
        if (!TextUtils.isEmpty(installReferrer)) {
            hashMap.put("channel", installReferrer);
        }
        SegmentUtils.initCustomMap(hashMap);

        // The ad object is reused across calls, but a new CallbackHandler listener is attached
        // before every load.
        if (this.chapterAd == null) {
            this.chapterAd = new TPInterstitial(context, chapterAdUnitId);
        }
        this.chapterAd.setAdListener(new CallbackHandler(this));
        this.chapterAd.loadAd();
    }

    public final void loadPageAd(Activity activity) {
        // Once a page ad object exists, later calls return without loading again.
        if (this.pageAd != null) {
            return;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", DeviceInfo.getUserId());
        String installReferrer = AppLocalSet.getInstallReferrer();
        if (!TextUtils.isEmpty(installReferrer)) {
            hashMap.put("channel", installReferrer);
        }
        SegmentUtils.initCustomMap(hashMap);

        this.pageAd = new TPInterstitial(activity, pageAdUnitId);
        this.pageAd.setAdListener(new ForwardingListener(this));
        this.pageAd.loadAd();
    }

    // True when the chapter ad is loaded and at least a minute has passed since the last one.
    public boolean canShowChapterAd(Activity activity) {
        long lastTime= ((SharedPreferences) PrefsHolder.getInstance().prefs).getLong("CHAPINGTIME", 0L);
        long currentTimeMillis= System.currentTimeMillis();
        // Example: a stored 1,000,000 and a current 1,059,999 give 59,999, so the result is false;
        // at 1,060,000 it is true. With no stored time the default 0 makes diff the whole current
        // epoch time, which passes.
        long diff= currentTimeMillis - lastTime;
        if (!this.adDisabled) {
            if (chapterAd == null || !chapterAd.isReady()) {
                // A missing or unready ad starts a load and returns false; a later call can
                // succeed once isReady reports true.
                loadChapterAd(activity);
                return false;
            } else if (diff >= 60000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when the app goes to the background: preloads the chapter ad, so it is ready for
     * the splash shown on return.
     */
    public void showForegroundAd() {
        if (chapterAd == null || !chapterAd.isReady()) {
            loadChapterAd(GlobleApplication.instance);
        }
    }

    public void showChapterAd(Activity activity, String placement) {
        if (!canShowChapterAd(activity)) return;

        if (chapterAd == null || !chapterAd.isReady()) {
            loadChapterAd(activity);
            return;
        }

        long currentTime = System.currentTimeMillis();
        // The show time is stored before showAd, so a second call within 60 seconds is refused
        // even if this show does not appear.
        PrefsHolder.getInstance().putLong("CHAPINGTIME", currentTime);
        // Kept on the shared manager, which is passed to each CallbackHandler listener.
        pendingPlacement = placement;
        chapterAd.showAd(activity, chapterAdUnitId);
    }
}
