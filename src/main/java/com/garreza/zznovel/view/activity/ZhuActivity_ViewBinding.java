/*
 * Binds ZhuActivity's views: app bar and toolbars, content page, setting panels, drawer, loading
 * layouts and banner. It then attaches ActivityClickListener to four clickable ids. Every lookup
 * is required, so renaming or removing any of these ids in the layout makes binding throw when the
 * activity starts.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.book.RootSetting;
import com.garreza.zznovel.read.book.SettingGuide;
import com.google.android.material.appbar.AppBarLayout;

public class ZhuActivity_ViewBinding implements Unbinder {
    @UiThread
    public ZhuActivity_ViewBinding(ZhuActivity target, View source) {
        // toolbars holds the AppBarLayout, while toolbar and toolbarRoot are two separate Toolbar
        // views. The names differ by only a letter or a suffix, so check which one a change
        // touches.
        target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", AppBarLayout.class);

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // bgRead, backgroundAttrs, topappbar and ttsLoading are kept as plain View. No cast check
        // is made on them, so their type in the layout can change without breaking the binding.
        target.bgRead = Utils.findRequiredView(source, R.id.bgRead, "field 'bgRead'");
        target.rootSetting = Utils.castView(Utils.findRequiredView(source, R.id.rootSetting, "field 'rootSetting'"),
                R.id.rootSetting, "field 'rootSetting'", RootSetting.class);
        target.settingGuide = Utils.castView(Utils.findRequiredView(source, R.id.settingGuide, "field 'settingGuide'"),
                R.id.settingGuide, "field 'settingGuide'", SettingGuide.class);
        target.contentPage = Utils.castView(Utils.findRequiredView(source, R.id.contentPage, "field 'contentPage'"),
                R.id.contentPage, "field 'contentPage'", ContentPage.class);
        target.attrsUI = Utils.castView(Utils.findRequiredView(source, R.id.attrsUI, "field 'attrsUI'"),
                R.id.attrsUI, "field 'attrsUI'", FrameLayout.class);
        target.backgroundAttrs = Utils.findRequiredView(source, R.id.backgroundAttrs, "field 'backgroundAttrs'");
        target.topappbar = Utils.findRequiredView(source, R.id.topappbar, "field 'topappbar'");

        // The single view variable is reused for every click target below. Each view is looked up,
        // stored in a field if it has one, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.upChapterList, "field 'upChapterList' and method 'click'");
        // upChapterList is both a field and a click target, so it is found once and given index 0.
        target.upChapterList = Utils.castView(view, R.id.upChapterList, "field 'upChapterList'", ImageView.class);
        view.setOnClickListener(new ActivityClickListener(target,0));

        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"),
                R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.chapterListDrawer = Utils.castView(Utils.findRequiredView(source, R.id.chapterListDrawer, "field 'chapterListDrawer'"),
                R.id.chapterListDrawer, "field 'chapterListDrawer'", DrawerLayout.class);
        // The field loading maps to the id loadinglayout, not loading. contentLoading is a second,
        // separate LoadingLayout.
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loadinglayout, "field 'loading'"),
                R.id.loadinglayout, "field 'loading'", LoadingLayout.class);

        target.toolbarRoot = Utils.castView(Utils.findRequiredView(source, R.id.toolbarRoot, "field 'toolbarRoot'"),
                R.id.toolbarRoot, "field 'toolbarRoot'", Toolbar.class);
        target.ttsLoading = Utils.findRequiredView(source, R.id.ttsLoading, "field 'ttsLoading'");
        target.banner = Utils.castView(Utils.findRequiredView(source, R.id.banner, "field 'banner'"),
                R.id.banner, "field 'banner'", FrameLayout.class);
        target.contentLoading = Utils.castView(Utils.findRequiredView(source, R.id.contentLoading, "field 'contentLoading'"),
                R.id.contentLoading, "field 'contentLoading'", LoadingLayout.class);

        // ivBack, ivBackRoot and contactUs are only click targets, with indexes 1 to 3. The
        // indexes must stay distinct from upChapterList's 0.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        view.setOnClickListener(new ActivityClickListener(target,1));

        view = Utils.findRequiredView(source, R.id.ivBackRoot, "method 'click'");
        view.setOnClickListener(new ActivityClickListener(target,2));

        view = Utils.findRequiredView(source, R.id.contactUs, "method 'click'");
        view.setOnClickListener(new ActivityClickListener(target,3));
    }

    @Override
    public void unbind() {
        // Nothing is kept that would need releasing.
    }
}
