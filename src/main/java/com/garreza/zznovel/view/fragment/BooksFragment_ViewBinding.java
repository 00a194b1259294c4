/*
 * Binds BooksFragment's view fields to views in the inflated layout. Each view is looked up by ID
 * in source and cast to the field's type; a missing view or wrong type fails immediately, and the
 * description strings name the field in that error. The refresh and history views also get a
 * FragmentClickListener aimed at the fragment. unbind clears nothing.
 */
package com.garreza.zznovel.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garreza.zznovel.custom.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import ui.FragmentClickListener;

public class BooksFragment_ViewBinding implements Unbinder {
  @UiThread
  public BooksFragment_ViewBinding(BooksFragment target, View source) {
    target.booksRecycler = (RecyclerView) Utils.findRequiredViewAsType(source,2131296392, "field 'booksRecycler'", RecyclerView.class);
    // A single lookup serves both the refresh field and its click listener, so the description
    // names both.
    View view = Utils.findRequiredView(source,2131297117, "field 'refresh' and method 'click'");
    target.refresh = (ImageView) Utils.castView(view,2131297117, "field 'refresh'", ImageView.class);
    // The refresh view gets index 0 and the history view index 1; both listeners share the same
    // target fragment.
    view.setOnClickListener(new FragmentClickListener(target, 0));
    target.collect = (TextView) Utils.castView(Utils.findRequiredView(source,2131296469, "field 'collect'"),2131296469, "field 'collect'", TextView.class);
    target.todayRead = (TextView) Utils.castView(Utils.findRequiredView(source,2131297316, "field 'todayRead'"),2131297316, "field 'todayRead'", TextView.class);
    target.todayEnd = (TextView) Utils.castView(Utils.findRequiredView(source,2131297315, "field 'todayEnd'"),2131297315, "field 'todayEnd'", TextView.class);
    target.todayStart = (TextView) Utils.castView(Utils.findRequiredView(source,2131297318, "field 'todayStart'"),2131297318, "field 'todayStart'", TextView.class);
    target.refreshLayout = (SmartRefreshLayout) Utils.castView(Utils.findRequiredView(source,2131297118, "field 'refreshLayout'"),2131297118, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = (LoadingLayout) Utils.castView(Utils.findRequiredView(source,2131296732, "field 'loading'"),2131296732, "field 'loading'", LoadingLayout.class);
    // statusbar is a plain View, so no cast is needed.
    target.statusbar = Utils.findRequiredView(source,2131297249, "field 'statusbar'");
    view = Utils.findRequiredView(source,2131296647, "field 'history' and method 'click'");
    target.history = (ImageView) Utils.castView(view,2131296647, "field 'history'", ImageView.class);
    view.setOnClickListener(new FragmentClickListener(target, 1));
  }

  @CallSuper
  public void unbind() {
  }
}
