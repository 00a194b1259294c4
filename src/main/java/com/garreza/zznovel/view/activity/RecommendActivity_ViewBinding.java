/*
 * Binds RecommendActivity's ViewPager and SlidingTabLayout fields from the given root and gives
 * the back button a FragmentPageListener with index 3.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import listener.FragmentPageListener;

import butterknife.Unbinder;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.slidingtab.SlidingTabLayout;

public class RecommendActivity_ViewBinding implements Unbinder {
   @UiThread
   public RecommendActivity_ViewBinding(RecommendActivity var1, View var2) {
      var1.recommendPage = (ViewPager)Utils.findRequiredViewAsType(var2, R.id.flRec, "field 'recommendPage'", ViewPager.class);
      // castView checks the found view is a SlidingTabLayout before the field is assigned.
      var1.tab = (SlidingTabLayout)Utils.castView(Utils.findRequiredView(var2, R.id.stvRec, "field 'tab'"), R.id.stvRec, "field 'tab'", SlidingTabLayout.class);
      Utils.findRequiredView(var2, R.id.iv_back, "method 'click'").setOnClickListener(new FragmentPageListener(var1, 3));
   }

   @Override
   public void unbind() {
   }
}
