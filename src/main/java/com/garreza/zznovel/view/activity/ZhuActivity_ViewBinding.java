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

/**
 * Binds the reader screen's views. Any missing id or type mismatch throws during binding, before
 * the activity touches the fields.
 */
public class ZhuActivity_ViewBinding implements Unbinder {
    @UiThread
    public ZhuActivity_ViewBinding(ZhuActivity target, View source) {
        // findRequiredViewAsType does the lookup and the cast in one step. It is equivalent to
        // findRequiredView followed by castView.
        target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", AppBarLayout.class);

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // bgRead, backgroundAttrs, topappbar and ttsLoading are kept as plain View, so they are
        // not cast and no type check is applied.
        target.bgRead = Utils.findRequiredView(source, R.id.bg_read, "field 'bgRead'");
        target.rootSetting = Utils.castView(Utils.findRequiredView(source, R.id.root_setting, "field 'rootSetting'"),
                R.id.root_setting, "field 'rootSetting'", RootSetting.class);
        target.settingGuide = Utils.castView(Utils.findRequiredView(source, R.id.setting_guide, "field 'settingGuide'"),
                R.id.setting_guide, "field 'settingGuide'", SettingGuide.class);
        target.contentPage = Utils.castView(Utils.findRequiredView(source, R.id.content_page, "field 'contentPage'"),
                R.id.content_page, "field 'contentPage'", ContentPage.class);
        target.attrsUI = Utils.castView(Utils.findRequiredView(source, R.id.attrs, "field 'attrsUI'"),
                R.id.attrs, "field 'attrsUI'", FrameLayout.class);
        target.backgroundAttrs = Utils.findRequiredView(source, R.id.background_attrs, "field 'backgroundAttrs'");
        target.topappbar = Utils.findRequiredView(source, R.id.topappbar, "field 'topappbar'");

        View view;
        // upChapterList is the only view here that is both a field and a click target. It uses
        // index 0.
        view = Utils.findRequiredView(source, R.id.up_chapter_list, "field 'upChapterList' and method 'click'");
        target.upChapterList = Utils.castView(view, R.id.up_chapter_list, "field 'upChapterList'", ImageView.class);
        view.setOnClickListener(new ActivityClickListener(target,0));

        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.chapterListDrawer = Utils.castView(Utils.findRequiredView(source, R.id.chapter_list_drawer, "field 'chapterListDrawer'"),
                R.id.chapter_list_drawer, "field 'chapterListDrawer'", DrawerLayout.class);
        // loading and contentLoading are two separate LoadingLayouts bound from different ids.
        // They must not be swapped.
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading_layout, "field 'loading'"),
                R.id.loading_layout, "field 'loading'", LoadingLayout.class);

        // toolbarRoot and toolbar are both Toolbars bound from distinct ids. Swapping the ids
        // still passes the type check, so it would not fail at bind time.
        target.toolbarRoot = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_root, "field 'toolbarRoot'"),
                R.id.toolbar_root, "field 'toolbarRoot'", Toolbar.class);
        target.ttsLoading = Utils.findRequiredView(source, R.id.tts_loading, "field 'ttsLoading'");
        target.banner = Utils.castView(Utils.findRequiredView(source, R.id.top_banner, "field 'banner'"),
                R.id.top_banner, "field 'banner'", FrameLayout.class);
        target.contentLoading = Utils.castView(Utils.findRequiredView(source, R.id.content_loading, "field 'contentLoading'"),
                R.id.content_loading, "field 'contentLoading'", LoadingLayout.class);

        // Back, kindtitle and back_to_home are only click targets, with indexes 1 to 3. The
        // indexes must stay distinct from upChapterList's 0.
        view = Utils.findRequiredView(source, R.id.back, "method 'click'");
        view.setOnClickListener(new ActivityClickListener(target,1));

        view = Utils.findRequiredView(source, R.id.kindtitle, "method 'click'");
        view.setOnClickListener(new ActivityClickListener(target,2));

        view = Utils.findRequiredView(source, R.id.back_to_home, "method 'click'");
        view.setOnClickListener(new ActivityClickListener(target,3));
    }

    /**
     * Fields and listeners are left in place when unbinding.
     */
    @Override
    public void unbind() {
        // Nothing is kept that would need releasing.
    }
}
