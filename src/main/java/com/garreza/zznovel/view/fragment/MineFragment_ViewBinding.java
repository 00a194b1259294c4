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

import binding.ButterKnifeUtils;

/**
 * Binds MineFragment's views and click targets. Nine listeners carry indices 0–8 in the order
 * daynight, tv_day, user_sex, user_lan, user_sort, user_othersets, user_share, user_suggesstion,
 * user_history.
 */
public class MineFragment_ViewBinding implements Unbinder {
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
	// Views that are both a field and a click target are looked up once and reused for the cast
	// and the listener.
	View view = ButterKnifeUtils.findRequiredView(source, R.id.daynight, "field 'daynight' and method 'click'");
    target.daynight = ButterKnifeUtils.castView(view, R.id.daynight, "field 'daynight'", ImageView.class);
    // The index only tells the listeners apart. click() itself switches on the view id, so the two
    // must stay consistent when entries are added or reordered.
    View.OnClickListener onClickListener1 = new MineClickListener(target, 0);
	view.setOnClickListener(onClickListener1);
    target.ivsex = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.ivsex, "field 'ivsex'"), R.id.ivsex, "field 'ivsex'", ImageView.class);
	view = ButterKnifeUtils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'click'");
	target.tvDay = ButterKnifeUtils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    View.OnClickListener onClickListener2 = new MineClickListener(target, 1);
	view.setOnClickListener(onClickListener2);
	view = ButterKnifeUtils.findRequiredView(source, R.id.user_sex, "field 'userSex' and method 'click'");
	target.userSex = ButterKnifeUtils.castView(view, R.id.user_sex, "field 'userSex'", UserItem.class);
    View.OnClickListener onClickListener3 = new MineClickListener(target, 2);
	view.setOnClickListener(onClickListener3);
	view = ButterKnifeUtils.findRequiredView(source, R.id.user_lan, "field 'userlan' and method 'click'");
	target.userlan = ButterKnifeUtils.castView(view, R.id.user_lan, "field 'userlan'", UserItem.class);
    View.OnClickListener onClickListener4 = new MineClickListener(target, 3);
	view.setOnClickListener(onClickListener4);
	view = ButterKnifeUtils.findRequiredView(source, R.id.user_sort, "field 'usersort' and method 'click'");
	target.usersort = ButterKnifeUtils.castView(view, R.id.user_sort, "field 'usersort'", UserItem.class);
    View.OnClickListener onClickListener5 = new MineClickListener(target, 4);
	view.setOnClickListener(onClickListener5);
	target.favorite = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.user_favorite, "field 'favorite'"), R.id.user_favorite, "field 'favorite'", UserReadItem.class);
	target.today = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.user_today, "field 'today'"), R.id.user_today, "field 'today'", UserReadItem.class);
	target.total = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.user_total, "field 'total'"), R.id.user_total, "field 'total'", UserReadItem.class);
	// These four targets have a click listener but no field. They cannot be reached from the
	// fragment other than through the passed view.
	view = ButterKnifeUtils.findRequiredView(source, R.id.user_othersets, "method 'click'");
	View.OnClickListener onClickListener6 = new MineClickListener(target, 5);
    view.setOnClickListener(onClickListener6);
	view = ButterKnifeUtils.findRequiredView(source, R.id.user_share, "method 'click'");
	View.OnClickListener onClickListener7 = new MineClickListener(target, 6);
    view.setOnClickListener(onClickListener7);
	view = ButterKnifeUtils.findRequiredView(source, R.id.user_suggesstion, "method 'click'");
	View.OnClickListener onClickListener8 = new MineClickListener(target, 7);
    view.setOnClickListener(onClickListener8);
	view = ButterKnifeUtils.findRequiredView(source, R.id.user_history, "method 'click'");
	View.OnClickListener onClickListener9 = new MineClickListener(target, 8);
    view.setOnClickListener(onClickListener9);
  }
}
