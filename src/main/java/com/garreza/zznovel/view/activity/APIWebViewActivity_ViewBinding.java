/*
 * Fills APIWebViewActivity's title, loading and mWebView fields from the given source view by
 * resource id, casting each to its type. It also routes one view's clicks to the activity through
 * FragmentPageListener in mode 1. Every lookup is a required one, so a layout that lacks any of
 * these ids fails in this constructor.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garreza.zznovel.custom.LoadingLayout;

import butterknife.internal.Utils;
import listener.FragmentPageListener;

public class APIWebViewActivity_ViewBinding implements Unbinder {

    @UiThread
    public APIWebViewActivity_ViewBinding(APIWebViewActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, 2131297308, "field 'title'", TextView.class);
        target.loading = Utils.castView(Utils.findRequiredView(source, 2131296734, "field 'loading'"), 2131296734, "field 'loading'", LoadingLayout.class);
        target.mWebView = Utils.castView(Utils.findRequiredView(source, 2131297522, "field 'mWebView'"), 2131297522, "field 'mWebView'", WebView.class);
        // The clicked view is not kept in a field; only its listener holds the target.
        Utils.findRequiredView(source, 2131296703, "method 'click'").setOnClickListener(new FragmentPageListener(target, 1));
    }

    @Override
    public void unbind() {
    }
}
