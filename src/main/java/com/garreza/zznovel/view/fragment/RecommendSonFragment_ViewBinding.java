/*
 * Binds RecommendSonFragment's fields to views in the inflated layout. It looks up each required
 * view by id, casts it to the field's type and assigns it to the fragment. For the five rank tabs,
 * it also installs a FragmentClickListener2 carrying indexes 0 to 4 in tab order, and the
 * description strings name clickView as the click target. unbind does nothing, so the fields and
 * listeners stay set.
 */
package com.garreza.zznovel.view.fragment;

import bindings.FragmentClickListener2;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommendSonFragment_ViewBinding implements Unbinder {

  @UiThread
  public RecommendSonFragment_ViewBinding(RecommendSonFragment target, View source) {
    // A required view that is missing or has the wrong type makes Butter Knife's Utils throw, and
    // the message includes the given field description.
    target.booksList = Utils.findRequiredViewAsType(source, R.id.booksList, "field 'booksList'", RecyclerView.class);
    target.refreshLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.castView(
        Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingLayout.class);
    // One local view is reused for each tab, because every tab needs both its field cast and its
    // click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rateone, "field 'rateone' and method 'clickView'");
    target.rateone = Utils.castView(view, R.id.rateone, "field 'rateone'", TextView.class);
    // The index here follows the order of tabViews in the fragment, so rateone is 0 and ratefive
    // is 4.
    view.setOnClickListener(new FragmentClickListener2(target, 0));
    view = Utils.findRequiredView(source, R.id.ratetwo, "field 'ratetwo' and method 'clickView'");
    target.ratetwo = Utils.castView(view, R.id.ratetwo, "field 'ratetwo'", TextView.class);
    view.setOnClickListener(new FragmentClickListener2(target, 1));
    view = Utils.findRequiredView(source, R.id.ratethree, "field 'ratethree' and method 'clickView'");
    target.ratethree = Utils.castView(view, R.id.ratethree, "field 'ratethree'", TextView.class);
    view.setOnClickListener(new FragmentClickListener2(target, 2));
    view = Utils.findRequiredView(source, R.id.ratefour, "field 'ratefour' and method 'clickView'");
    target.ratefour = Utils.castView(view, R.id.ratefour, "field 'ratefour'", TextView.class);
    view.setOnClickListener(new FragmentClickListener2(target, 3));
    view = Utils.findRequiredView(source, R.id.ratefive, "field 'ratefive' and method 'clickView'");
    target.ratefive = Utils.castView(view, R.id.ratefive, "field 'ratefive'", TextView.class);
    view.setOnClickListener(new FragmentClickListener2(target, 4));
  }

  /**
   * Nothing is cleared here: the target keeps its view references and the tabs keep their
   * listeners after unbind.
   */
  @Override
  public void unbind() {
  }
}
