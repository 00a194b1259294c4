/*
 * Handles JavaScript dialogs for APIWebViewActivity. Alerts are shown as a short Toast and then
 * passed to the default handling. Prompts whose message parses as a js: URI are handled here and
 * no dialog opens.
 */
package com.garreza.zznovel.view.activity;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

public final class ApiWebChromeClient extends WebChromeClient {

    public final APIWebViewActivity activity;

    public ApiWebChromeClient(APIWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        return super.onJsAlert(webView, url, message, jsResult);
    }

    // 拦截 js:// 形式的 prompt，其余交给默认处理
    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        int code = APIWebViewActivity.CODE;
        Uri uri = Uri.parse(message);
        if ("js".equals(uri.getScheme())) {
            if ("Authority".equals(uri.getAuthority())) {
                Toast.makeText(activity, "JS 3方法回调到web了", Toast.LENGTH_SHORT).show();
            }
            // Confirming and returning true tells WebView the prompt is handled, so the page's
            // prompt() call returns without a dialog.
            result.confirm();
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
