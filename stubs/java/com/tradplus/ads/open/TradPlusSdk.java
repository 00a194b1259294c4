// Stand-in for the TradPlus SDK's entry point (not served by any Maven registry): initSdk records
// the app id and reports success to the listener the app set. No ad network is contacted.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {
    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    private static TradPlusInitListener initListener;
    public static String appId;

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void initSdk(Context context, String id) {
        appId = id;
        if (initListener != null) {
            initListener.onInitSuccess();
        }
    }
}
