/*
 * Looks up MineFragment's views in the root view. The toggle, its label and the three setting rows
 * are stored and also get click listeners; the avatar and three reading counters are only stored;
 * the other, share, contactUs and history views only get listeners. Each listener is its own
 * MineClickListener holding the fragment and an index, and all binding happens in the constructor
 * while unbind does nothing.
 */
package com.garreza.zznovel.view.fragment;

import widget.MineClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.UserItem;
import com.garreza.zznovel.custom.UserReadItem;

import butterknife.internal.Utils;

/**
 * Binds MineFragment's views and click targets. Nine listeners carry indices 0–8 in the order
 * daynight, tvDay, userSex, userlan, usersort, other, share, contactUs,
 * history.
 */
public class MineFragment_ViewBinding implements Unbinder {
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
	// A single lookup feeds both the field and the listener, so the description names both uses.
	View view = Utils.findRequiredView(source, R.id.daynight, "field 'daynight' and method 'click'");
    target.daynight = Utils.castView(view, R.id.daynight, "field 'daynight'", ImageView.class);
    View.OnClickListener onClickListener1 = new MineClickListener(target, 0);
	view.setOnClickListener(onClickListener1);
    // The avatar gets no listener, so taps on it do nothing here.
    target.ivsex = Utils.castView(Utils.findRequiredView(source, R.id.ivsex, "field 'ivsex'"), R.id.ivsex, "field 'ivsex'", ImageView.class);
	view = Utils.findRequiredView(source, R.id.tvDay, "field 'tvDay' and method 'click'");
	target.tvDay = Utils.castView(view, R.id.tvDay, "field 'tvDay'", TextView.class);
    View.OnClickListener onClickListener2 = new MineClickListener(target, 1);
	view.setOnClickListener(onClickListener2);
	view = Utils.findRequiredView(source, R.id.userSex, "field 'userSex' and method 'click'");
	target.userSex = Utils.castView(view, R.id.userSex, "field 'userSex'", UserItem.class);
    View.OnClickListener onClickListener3 = new MineClickListener(target, 2);
	view.setOnClickListener(onClickListener3);
	view = Utils.findRequiredView(source, R.id.userlan, "field 'userlan' and method 'click'");
	target.userlan = Utils.castView(view, R.id.userlan, "field 'userlan'", UserItem.class);
    View.OnClickListener onClickListener4 = new MineClickListener(target, 3);
	view.setOnClickListener(onClickListener4);
	view = Utils.findRequiredView(source, R.id.usersort, "field 'usersort' and method 'click'");
	target.usersort = Utils.castView(view, R.id.usersort, "field 'usersort'", UserItem.class);
    View.OnClickListener onClickListener5 = new MineClickListener(target, 4);
	view.setOnClickListener(onClickListener5);
	// The three counters are display-only; refreshReadStats fills them.
	target.favorite = Utils.castView(Utils.findRequiredView(source, R.id.favorite, "field 'favorite'"), R.id.favorite, "field 'favorite'", UserReadItem.class);
	target.today = Utils.castView(Utils.findRequiredView(source, R.id.today, "field 'today'"), R.id.today, "field 'today'", UserReadItem.class);
	target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", UserReadItem.class);
	// These four views are never stored as fields, only wired to listeners.
	view = Utils.findRequiredView(source, R.id.other, "method 'click'");
	// The index order here differs from the @OnClick list in MineFragment, so an index cannot be
	// read off that list.
	View.OnClickListener onClickListener6 = new MineClickListener(target, 5);
    view.setOnClickListener(onClickListener6);
	view = Utils.findRequiredView(source, R.id.share, "method 'click'");
	View.OnClickListener onClickListener7 = new MineClickListener(target, 6);
    view.setOnClickListener(onClickListener7);
	view = Utils.findRequiredView(source, R.id.contactUs, "method 'click'");
	View.OnClickListener onClickListener8 = new MineClickListener(target, 7);
    view.setOnClickListener(onClickListener8);
	view = Utils.findRequiredView(source, R.id.history, "method 'click'");
	View.OnClickListener onClickListener9 = new MineClickListener(target, 8);
    view.setOnClickListener(onClickListener9);
  }

  /**
   * Fields and listeners remain set after unbind.
   */
  @Override
  public void unbind() {
  }
}
