/*
 * Looks up KindSonFragment's grid, tag container and loading layout in the root view and stores
 * them. It then binds the five tab labels tag1 to tag5: each is stored in its field and given its
 * own KindSonClickListener, which carries the fragment and an index from 0 to 4 in tab order.
 * Everything happens in the constructor, and unbind does nothing.
 */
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

import butterknife.internal.Utils;

public class KindSonFragment_ViewBinding implements Unbinder {
  @UiThread
  public KindSonFragment_ViewBinding(final KindSonFragment target, View source) {
    target.kindList = Utils.findRequiredViewAsType(source, R.id.kindList, "field 'kindList'", RecyclerView.class);
    target.tagList = Utils.castView(Utils.findRequiredView(source, R.id.tagList, "field 'tagList'"), R.id.tagList, "field 'tagList'", TagContainerLayout.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingLayout.class);
    // One lookup serves both the field and the listener, and the description names both uses so a
    // missing view reports each.
    View view = Utils.findRequiredView(source, R.id.tag1, "field 'tag1' and method 'clickView'");
    target.tag1 = Utils.castView(view, R.id.tag1, "field 'tag1'", TextView.class);
    // Indices here start at 0 (tag1 gets 0), while the fragment's showTags numbers tabs from 1.
    View.OnClickListener onClickListener1 = new KindSonClickListener(target, 0);
    view.setOnClickListener(onClickListener1);
    view = Utils.findRequiredView(source, R.id.tag2, "field 'tag2' and method 'clickView'");
    target.tag2 = Utils.castView(view, R.id.tag2, "field 'tag2'", TextView.class);
    View.OnClickListener onClickListener2 = new KindSonClickListener(target, 1);
    view.setOnClickListener(onClickListener2);
    view = Utils.findRequiredView(source, R.id.tag3, "field 'tag3' and method 'clickView'");
    target.tag3 = Utils.castView(view, R.id.tag3, "field 'tag3'", TextView.class);
    View.OnClickListener onClickListener3 = new KindSonClickListener(target, 2);
    view.setOnClickListener(onClickListener3);
    view = Utils.findRequiredView(source, R.id.tag4, "field 'tag4' and method 'clickView'");
    target.tag4 = Utils.castView(view, R.id.tag4, "field 'tag4'", TextView.class);
    View.OnClickListener onClickListener4 = new KindSonClickListener(target, 3);
    view.setOnClickListener(onClickListener4);
    view = Utils.findRequiredView(source, R.id.tag5, "field 'tag5' and method 'clickView'");
    target.tag5 = Utils.castView(view, R.id.tag5, "field 'tag5'", TextView.class);
    View.OnClickListener onClickListener5 = new KindSonClickListener(target, 4);
    view.setOnClickListener(onClickListener5);
  }

  /**
   * Fields and listeners are left set after unbind.
   */
  @Override
  public void unbind() {
  }
}
