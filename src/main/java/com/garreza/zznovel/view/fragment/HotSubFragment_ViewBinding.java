package com.garreza.zznovel.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.bannerview.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import binding.ButterKnifeUtils;

import widget.HotSubClickListener;

/**
 * Fills HotSubFragment's view fields from the inflated layout and attaches click listeners to the
 * four "more" and "refresh" text views.
 */
public class HotSubFragment_ViewBinding implements Unbinder {
  @UiThread
  public HotSubFragment_ViewBinding(final HotSubFragment target, View source) {
    target.banner = ButterKnifeUtils.findRequiredViewAsType(source, R.id.bn_banner, "field 'banner'", BannerViewPager.class);
    target.dailyBooks = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.rlt_daily_recommend, "field 'dailyBooks'"), R.id.rlt_daily_recommend, "field 'dailyBooks'", RecyclerView.class);
    target.goodBooks = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.rlt_selection_ok, "field 'goodBooks'"), R.id.rlt_selection_ok, "field 'goodBooks'", RecyclerView.class);
    target.refreshLayout = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.sr_bookList, "field 'refreshLayout'"), R.id.sr_bookList, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.ll_loading, "field 'loading'"), R.id.ll_loading, "field 'loading'", LoadingLayout.class);
    View view = ButterKnifeUtils.findRequiredView(source, R.id.tv_more_daily_read, "method 'click'");
    // The integer handed to HotSubClickListener is the only thing that tells these four targets
    // apart. Indices 0–3 must stay distinct and follow this view order.
    View.OnClickListener onClickListener1 = new HotSubClickListener(target, 0);
    view.setOnClickListener(onClickListener1);
    view = ButterKnifeUtils.findRequiredView(source, R.id.tv_more_finish_read, "method 'click'");
    View.OnClickListener onClickListener2 = new HotSubClickListener(target, 1);
    view.setOnClickListener(onClickListener2);
    view = ButterKnifeUtils.findRequiredView(source, R.id.tv_refresh_daily, "method 'click'");
    View.OnClickListener onClickListener3 = new HotSubClickListener(target, 2);
    view.setOnClickListener(onClickListener3);
    view = ButterKnifeUtils.findRequiredView(source, R.id.tv_refresh_ok, "method 'click'");
    View.OnClickListener onClickListener4 = new HotSubClickListener(target, 3);
    view.setOnClickListener(onClickListener4);
  }
}
