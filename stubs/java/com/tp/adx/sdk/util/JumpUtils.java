// Stand-in for TradPlus's ADX SDK class com.tp.adx.sdk.util.JumpUtils (not served by any Maven
// registry): only the member TabOrPrivacyClickListener calls.
package com.tp.adx.sdk.util;

import android.content.Context;

public final class JumpUtils {
    /** The ad network's privacy page. */
    public static String getJumpPrivacyUrl(Context context) {
        return "https://policy.example/ads/";
    }
}
