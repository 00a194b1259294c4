/*
 * Receives the TikTok Business SDK init result and ignores both success and failure.
 */
package com.garreza.zznovel;

import com.tiktok.TikTokBusinessSdk;

public final class TikTokInitCallback implements TikTokBusinessSdk.TTInitCallback {
    @Override
    public final void success() {
    }

    @Override
    public final void fail(int i, String str) {
    }
}
