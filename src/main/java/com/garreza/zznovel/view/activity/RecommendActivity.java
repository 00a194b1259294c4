/*
 * Ranking screen with two tabs, each a RecommendSonFragment, paged by a ViewPager that is linked
 * to a SlidingTabLayout through a PageAdapter. isMale decides the order of both titles and
 * fragments. It starts from AppLocalSet.isSexMan(), and loadData may replace it with the "isMan"
 * intent extra. Because initView reads isMale, the tabs follow the extra only if loadData runs
 * before initView.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.books.BasePresenter;
import app.books.RecommendPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.slidingtab.SlidingTabLayout;
import com.garreza.zznovel.recyler.holder.PageAdapter;
import com.garreza.zznovel.view.fragment.RecommendSonFragment;

import java.util.ArrayList;

public class RecommendActivity extends BaseActivity<BasePresenter> {
   /**
    * Stored preference, used as the fallback when the intent carries no "isMan" extra.
    */
   public boolean isMale = AppLocalSet.isSexMan();
   public static final int DEFAULT_VALUE = 0;
   @BindView(R.id.stvRec)
   SlidingTabLayout tab;
   @BindView(R.id.flRec)
   ViewPager recommendPage;
   public final ArrayList fragments = new ArrayList<>();
   public final ArrayList titles = new ArrayList<>();

   @OnClick({R.id.iv_back})
   public void click(View var1) {
      if (var1.getId() == R.id.iv_back) {
         this.finish();
      }

   }

   @Override
   public final void initView() {
      ArrayList titles = this.titles;
      // The same two string resources in opposite orders: for isMale true, 2131820985 is first and
      // 2131820987 second, and for false the order is swapped.
      titles.add(this.isMale ? this.getString(2131820985) : this.getString(2131820987));
      titles.add(this.isMale ? this.getString(2131820987) : this.getString(2131820985));
      RecommendSonFragment fragment = new RecommendSonFragment();
      // initialGender pairs with the titles above: isMale true gives the first fragment 0 and the
      // second 1, and isMale false swaps them.
      fragment.initialGender = !this.isMale ? 1 : 0;
      RecommendSonFragment fragment1 = new RecommendSonFragment();
      fragment1.initialGender = this.isMale ? 1 : 0;
      ArrayList fragments = this.fragments;
      fragments.add(fragment);
      fragments.add(fragment1);
      PageAdapter adapter = new PageAdapter(this.getSupportFragmentManager(), fragments, titles);
      this.recommendPage.setAdapter(adapter);
      this.tab.setupWithViewPager(this.recommendPage);
      // The event name depends on isMale; the tab parameter is always the same string resource.
      com.facebook.appevents.g.r(this.isMale ? "rank_m_show" : "rank_f_show", "tab", this.getString(2131820988));
   }

   @Override
   public final int getLayoutId() {
      return R.layout.activity_recommend;
   }

   @Override
   public final void loadData() {
      // A missing extra keeps the current value.
      this.isMale = this.getIntent().getBooleanExtra("isMan", this.isMale);
   }

   @Override
   public final BasePresenter createPresenter() {
      return new RecommendPresenter();
   }
}
