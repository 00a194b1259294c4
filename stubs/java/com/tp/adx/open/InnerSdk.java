// Stand-in for TradPlus's ADX SDK class com.tp.adx.open.InnerSdk (not served by any Maven
// registry): only the member TabOrPrivacyClickListener calls.
package com.tp.adx.open;

public final class InnerSdk {
    /** Whether ad pages open in the browser; the stand-in keeps them in the app. */
    public static boolean isJumpWebViewOutSide() {
        return false;
    }
}
