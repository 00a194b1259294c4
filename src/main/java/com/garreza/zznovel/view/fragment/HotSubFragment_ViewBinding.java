/*
 * Looks up HotSubFragment's banner, two book lists, refresh layout and loading layout inside the
 * given root view and stores them in the fragment's fields. It then gives the hot1, hot2, change1
 * and change2 views each their own HotSubClickListener, built with the fragment and an index from
 * 0 to 3 in that order. All binding happens in the constructor, and unbind does nothing.
 */
package com.garreza.zznovel.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.bannerview.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import widget.HotSubClickListener;

public class HotSubFragment_ViewBinding implements Unbinder {
  @UiThread
  public HotSubFragment_ViewBinding(final HotSubFragment target, View source) {
    // ButterKnife's findRequired lookups throw IllegalStateException, naming the field from the
    // given description, when the ID is absent from source. castView throws the same when the view
    // has another type, so a layout change shows up here at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.hotbanner, "field 'banner'", BannerViewPager.class);
    target.dailyBooks = Utils.castView(Utils.findRequiredView(source, R.id.dailyBooks, "field 'dailyBooks'"), R.id.dailyBooks, "field 'dailyBooks'", RecyclerView.class);
    target.goodBooks = Utils.castView(Utils.findRequiredView(source, R.id.goodBooks, "field 'goodBooks'"), R.id.goodBooks, "field 'goodBooks'", RecyclerView.class);
    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingLayout.class);
    // The four click targets are not kept as fields; only their listeners hold the fragment.
    View view = Utils.findRequiredView(source, R.id.hot1, "method 'click'");
    View.OnClickListener onClickListener1 = new HotSubClickListener(target, 0);
    view.setOnClickListener(onClickListener1);
    view = Utils.findRequiredView(source, R.id.hot2, "method 'click'");
    View.OnClickListener onClickListener2 = new HotSubClickListener(target, 1);
    view.setOnClickListener(onClickListener2);
    view = Utils.findRequiredView(source, R.id.change1, "method 'click'");
    View.OnClickListener onClickListener3 = new HotSubClickListener(target, 2);
    view.setOnClickListener(onClickListener3);
    view = Utils.findRequiredView(source, R.id.change2, "method 'click'");
    View.OnClickListener onClickListener4 = new HotSubClickListener(target, 3);
    view.setOnClickListener(onClickListener4);
  }

  /**
   * Leaves every field and listener in place, so the views stay referenced after unbind.
   */
  @Override
  public void unbind() {
  }
}
