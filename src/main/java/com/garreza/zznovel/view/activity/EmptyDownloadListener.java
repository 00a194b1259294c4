/*
 * Download callback that ignores every argument, so a download request that reaches it starts
 * nothing.
 */
package com.garreza.zznovel.view.activity;

import android.webkit.DownloadListener;

public final class EmptyDownloadListener implements DownloadListener {

    @Override
    public final void onDownloadStart(
            String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        //EMPTY
    }
}
