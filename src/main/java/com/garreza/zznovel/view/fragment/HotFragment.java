/*
 * Store screen that hosts two HotSubFragment pages in a ViewPager, with the tab strip attached to
 * the pager. initView fixes the page order from isMale, and the search click and reportTabShow
 * both map pages back to tab types using that same order. Page changes are reported through
 * HotPageChangeListener, and setUserVisibleHint reports the current page when the tab becomes
 * visible. initData does nothing.
 */
package com.garreza.zznovel.view.fragment;

import app.books.BasePresenter;
import app.books.BookShelfPresenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.slidingtab.SlidingTabLayout;
import com.garreza.zznovel.recyler.holder.PageAdapter;
import com.garreza.zznovel.view.activity.SearchActivity;
import com.facebook.appevents.g;
import app.bar.immersive.ScreenInfo;

import java.util.ArrayList;

/**
 * Store tab with two HotSubFragment pages whose order, titles and background depend on
 * isMale.
 */
public class HotFragment extends BaseFragment<BasePresenter> {
    @BindView(2131297208)
    SlidingTabLayout sliding;
    @BindView(2131296664)
    ViewPager hotpager;
    @BindView(2131296738)
    ImageView mainbg;
    @BindView(2131297249)
    View statusbar;

    @OnClick({2131297149})
    public void click(View v) {
        if (v.getId() == R.id.search) {
            int index = 0;
            // index becomes the current page's tabType. With isMale, page 0 has type 0;
            // without it, page 0 has type 1.
            if (isMale ? hotpager.getCurrentItem() != 0 : hotpager.getCurrentItem() == 0) {
                index = 1;
            }
            // newS is true for tabType 1, which selects the "f_" prefix. For example, with isMale
            // true and page 1 showing, index is 1, which gives "f_search".
            boolean newS = index == 1;
            g.r("yj_bookstore_click", "tran", (newS ? "f_" : "m_") + "search");
            Context context = getContext();
            // The page's tabType is passed on as the "TYPE" extra.
            context.startActivity(new Intent(context, (Class<?>) SearchActivity.class).putExtra("TYPE", index));
        }
    }

    @Override
    public final int getLayoutId() {
        return 2131492956;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        // Sizes the status bar spacer view to the device's status bar height.
        statusbar.getLayoutParams().height = new ScreenInfo(requireActivity()).statusBarHeight;
        ArrayList titles = new ArrayList<>();
        mainbg.setImageResource(isMale ? 2131231166 : 2131231167);
        // The two titles swap with isMale, just as the tab types do, so each title stays with its
        // page.
        titles.add(getString(isMale ? 2131820596 : 2131820739));
        titles.add(getString(isMale ? 2131820739 : 2131820596));
        ArrayList fragments = new ArrayList<>();
        // manFragment is always page 0, whatever its name suggests; when isMale is false it gets
        // tabType 1.
        HotSubFragment manFragment = new HotSubFragment();
        manFragment.tabType = isMale ? 0 : 1;
        HotSubFragment womanFragment = new HotSubFragment();
        womanFragment.tabType = isMale ? 1 : 0;
        fragments.add(manFragment);
        fragments.add(womanFragment);
        // The child fragment manager makes both pages children of this fragment.
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), fragments, titles);
        hotpager.setAdapter(pageAdapter);
        sliding.setupWithViewPager(hotpager);
        hotpager.addOnPageChangeListener(new HotPageChangeListener(this));
    }

    /**
     * Reads isSexMan directly, which is the same source as isMale, so position 0 logs
     * "tab_M" exactly when page 0 has tabType 0.
     */
    public static void reportTabShow(int position) {
        boolean sexMan = AppLocalSet.isSexMan();
        // Position 1 reports the opposite letter; for example, with isSexMan false, position 1
        // gives "tab_M".
        g.r("yj_bookstore_show", "tran",
                position == 0 ? ("tab_" + (sexMan ? "M" : "F")) : ("tab_" + (sexMan ? "F" : "M")));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // hotpager is null until the views are bound, so a hint that arrives before onCreateView
        // reports nothing.
        if (isVisibleToUser && hotpager != null) {
            reportTabShow(hotpager.getCurrentItem());
        }
    }
}
