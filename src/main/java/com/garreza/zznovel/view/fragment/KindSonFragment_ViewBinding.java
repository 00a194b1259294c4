package com.garreza.zznovel.view.fragment;

import widget.KindSonClickListener;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.tagview.TagContainerLayout;

import binding.ButterKnifeUtils;

/**
 * Binds KindSonFragment's grid, tag container, loading layout and five tab views. Each tab also
 * gets a click listener.
 */
public class KindSonFragment_ViewBinding implements Unbinder {
  @UiThread
  public KindSonFragment_ViewBinding(final KindSonFragment target, View source) {
    target.kindList = ButterKnifeUtils.findRequiredViewAsType(source, R.id.rlt_son_types, "field 'kindList'", RecyclerView.class);
    target.tagList = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.rl_tag_labels, "field 'tagList'"), R.id.rl_tag_labels, "field 'tagList'", TagContainerLayout.class);
    target.loading = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.ll_loading, "field 'loading'"), R.id.ll_loading, "field 'loading'", LoadingLayout.class);
    View view = ButterKnifeUtils.findRequiredView(source, R.id.tv_style, "field 'tag1' and method 'clickView'");
    target.tag1 = ButterKnifeUtils.castView(view, R.id.tv_style, "field 'tag1'", TextView.class);
    // These listener indices (0–4, in tag1..tag5 order) are not the showTags indices (1–5).
    // clickView picks the tag set from the view id.
    View.OnClickListener onClickListener1 = new KindSonClickListener(target, 0);
    view.setOnClickListener(onClickListener1);
    view = ButterKnifeUtils.findRequiredView(source, R.id.tv_quality, "field 'tag2' and method 'clickView'");
    target.tag2 = ButterKnifeUtils.castView(view, R.id.tv_quality, "field 'tag2'", TextView.class);
    View.OnClickListener onClickListener2 = new KindSonClickListener(target, 1);
    view.setOnClickListener(onClickListener2);
    view = ButterKnifeUtils.findRequiredView(source, R.id.tv_length, "field 'tag3' and method 'clickView'");
    target.tag3 = ButterKnifeUtils.castView(view, R.id.tv_length, "field 'tag3'", TextView.class);
    View.OnClickListener onClickListener3 = new KindSonClickListener(target, 2);
    view.setOnClickListener(onClickListener3);
    view = ButterKnifeUtils.findRequiredView(source, R.id.tv_end, "field 'tag4' and method 'clickView'");
    target.tag4 = ButterKnifeUtils.castView(view, R.id.tv_end, "field 'tag4'", TextView.class);
    View.OnClickListener onClickListener4 = new KindSonClickListener(target, 3);
    view.setOnClickListener(onClickListener4);
    view = ButterKnifeUtils.findRequiredView(source, R.id.tv_updateTime, "field 'tag5' and method 'clickView'");
    target.tag5 = ButterKnifeUtils.castView(view, R.id.tv_updateTime, "field 'tag5'", TextView.class);
    View.OnClickListener onClickListener5 = new KindSonClickListener(target, 4);
    view.setOnClickListener(onClickListener5);
  }
}
