/*
 * Binds HotFragment's pager, tab strip, background image and status bar spacer by ID, casting each
 * to its field type. It also attaches a FragmentPageListener with index 0 to the clickable view
 * that HotFragment's @OnClick lists. That view has no field of its own. unbind leaves every field
 * in place.
 */
package com.garreza.zznovel.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.garreza.zznovel.custom.slidingtab.SlidingTabLayout;

import butterknife.internal.Utils;

import listener.FragmentPageListener;

public class HotFragment_ViewBinding implements Unbinder {
  @UiThread
  public HotFragment_ViewBinding(HotFragment target, View source) {
    target.hotpager = (ViewPager) Utils.findRequiredViewAsType(source,2131296664, "field 'hotpager'", ViewPager.class);
    target.sliding = (SlidingTabLayout) Utils.castView(Utils.findRequiredView(source,2131297208, "field 'sliding'"),2131297208, "field 'sliding'", SlidingTabLayout.class);
    target.mainbg = (ImageView) Utils.castView(Utils.findRequiredView(source,2131296738, "field 'mainbg'"),2131296738, "field 'mainbg'", ImageView.class);
    target.statusbar = Utils.findRequiredView(source,2131297249, "field 'statusbar'");
    View view = Utils.findRequiredView(source,2131297149, "method 'click'");
    view.setOnClickListener(new FragmentPageListener(target, 0));
  }

  @CallSuper
  public void unbind() {
  }
}
