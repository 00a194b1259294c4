package com.garreza.zznovel.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.books.BasePresenter;

import com.garreza.zznovel.custom.LoadingLayout;

/**
 * In-app web page (the privacy policy) for the address in the "URL" extra. ApiWebViewClient
 * switches the loading layout and the title, ApiWebChromeClient and JsCallbackBridge answer the
 * page's scripts, and EmptyDownloadListener ignores downloads.
 */
public class APIWebViewActivity extends BaseActivity<BasePresenter> {
    public static final int CODE = 0;

    @BindView(2131297308)
    TextView title;
    @BindView(2131296734)
    LoadingLayout loading;
    @BindView(2131297522)
    WebView mWebView;
    public String url;
    public boolean hasError;

    /**
     * Addresses that are not http(s) (mail, tel, market...) open in another app; web addresses
     * stay in the WebView.
     */
    public static boolean handleUrl(APIWebViewActivity activity, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
        return true;
    }

    @OnClick({2131296703})
    public void click(View view) {
        finish();
    }

    @Override
    public final int getLayoutId() {
        return 2131492892;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void loadData() {
        url = getIntent().getStringExtra("URL");
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public final void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new ApiWebViewClient(this));
        mWebView.setWebChromeClient(new ApiWebChromeClient(this));
        mWebView.addJavascriptInterface(new JsCallbackBridge(this), "android");
        mWebView.setDownloadListener(new EmptyDownloadListener());
        loading.showLoading();
        mWebView.loadUrl(url);
    }

}
