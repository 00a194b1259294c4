/*
 * Links WebView page events to APIWebViewActivity. Load errors set the activity's shared hasError
 * flag, and onPageFinished then shows either the error view or the content view of the loading
 * layout. Every link navigation is first offered to APIWebViewActivity.handleUrl. This class sets
 * hasError only to true and never back to false.
 */
package com.garreza.zznovel.view.activity;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ApiWebViewClient extends WebViewClient {

    public final APIWebViewActivity activity;

    public ApiWebViewClient(APIWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);//页面加载完成
        if (activity.hasError) {
            activity.loading.showError();
        } else {
            activity.loading.showContent();
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The title is left alone only for the exact privacy URL that SplashActivity puts in its
        // URL extra, so the two strings must match character for character.
        if(!activity.url.equals("https://policy.example/privacy/"))
        activity.title.setText(view.getTitle()); //Sets the activity title to the web page title.
    }

    /**
     * This older callback form has no request. It only sets the flag and leaves the view switch to
     * onPageFinished.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.hasError = true;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors on subresources such as images or frames are ignored. Only a failed main page
        // switches to the error view, and it does so at once rather than waiting for
        // onPageFinished.
        if (!request.isForMainFrame()) {
            return;
        }
        error.getErrorCode();
        activity.hasError = true;
        activity.loading.showError();

    }


    //shouldOverrideUrlLoading() lets your app modify whether WebView renders a URL or opens it in another app.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // A true result from handleUrl means the activity dealt with the URL itself, so returning
        // true stops WebView from loading it.
        if (APIWebViewActivity.handleUrl(activity, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * The older String overload of the callback follows the same handleUrl rule.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (APIWebViewActivity.handleUrl(activity, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
