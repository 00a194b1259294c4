/*
 * Object exposed to page JavaScript. Its annotated callback shows the page's message as a Toast
 * over APIWebViewActivity.
 */
package com.garreza.zznovel.view.activity;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

public final class JsCallbackBridge {

    public final APIWebViewActivity activity;

    public JsCallbackBridge(APIWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 供网页 JS 调用的回调，以 Toast 显示传入的消息。
     * @param msg JS 传入的消息
     */
    @JavascriptInterface
    public void callback (final String msg) {
        // String concatenation turns a null msg into the text null instead of failing.
        String s = "JS方法回调到web了 ：" + msg;
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
