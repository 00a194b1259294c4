/*
 * Shows a two-page pager of KindSonFragment pages with a sliding tab strip. initView builds two
 * titles and two fragments as parallel lists, wraps them in a PageAdapter, links the
 * SlidingTabLayout to the pager and adds a KindPageChangeListener. The title order and each
 * fragment's kindId both flip with the nightMode flag, so string 2131821327 always labels the
 * kindId 1 page and 2131821326 the kindId 0 page. loadData does nothing, and click finishes the
 * activity for view 2131296703.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.books.BasePresenter;
import app.books.RecommendPresenter;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.custom.slidingtab.SlidingTabLayout;
import com.garreza.zznovel.recyler.holder.PageAdapter;
import com.garreza.zznovel.view.fragment.KindSonFragment;

import java.util.ArrayList;

public class KindActivity extends BaseActivity<BasePresenter> {
    public static final int DEFAULT_PAGE;

    static {
        DEFAULT_PAGE = 0;
    }

    @OnClick({2131296703})
    public void click(View view) {
        switch (view.getId()) {
            case 2131296703:
                finish();
                break;
        }
    }
    @BindView(2131297258)
    SlidingTabLayout tab;
    @BindView(2131296715)
    ViewPager kindPage;
    /**
     * Index i of fragments and index i of titles together form page i for PageAdapter, so the two
     * lists must be filled in the same order.
     */
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    @Override
    public final int getLayoutId() {
        return 2131492904;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initView() {
        com.facebook.appevents.g.r("sort_fabric_show", "tab", (AppLocalSet.isSexMan() ? "M" : "F"));
        // With nightMode false, the first title is 2131821327 and the first fragment gets kindId
        // 1. With nightMode true, the first title is 2131821326 and the first fragment gets kindId
        // 0. Either way, each label stays with the same kindId.
        titles.add(nightMode ? getString(2131821326) : getString(2131821327));
        titles.add(nightMode ? getString(2131821327) : getString(2131821326));
        KindSonFragment man = new KindSonFragment();
        man.kindId = !nightMode ? 1 : 0;
        KindSonFragment woman = new KindSonFragment();
        woman.kindId = nightMode ? 1 : 0;
        fragments.add(man);
        fragments.add(woman);
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments, titles);
        kindPage.setAdapter(adapter);
        // setupWithViewPager runs after setAdapter, so the tab strip can take its titles from the
        // adapter.
        tab.setupWithViewPager(kindPage);
        kindPage.addOnPageChangeListener(new KindPageChangeListener(this));
    }

}
