// Stand-in for the TikTok Business SDK (not served by any Maven registry): initializeSdk keeps the
// config and reports success to the app's callback; startTrack only records that tracking started.
package com.tiktok;

import android.content.Context;

public class TikTokBusinessSdk {
    public interface TTInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static class TTConfig {
        public final Context context;
        public String appId;
        public String ttAppId;

        public TTConfig(Context context) {
            this.context = context;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }
    }

    public static TTConfig config;
    public static boolean tracking;

    public static void initializeSdk(TTConfig ttConfig, TTInitCallback callback) {
        config = ttConfig;
        if (callback != null) callback.success();
    }

    public static void startTrack() {
        tracking = true;
    }
}
