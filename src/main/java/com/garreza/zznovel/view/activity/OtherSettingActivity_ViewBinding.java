/*
 * Binds OtherSettingActivity's views from the given root: it stores the cache row on the activity
 * and gives the cache, policy and back views OtherSettingClickListener instances with indexes 0, 1
 * and 2.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.UserItem;

public class OtherSettingActivity_ViewBinding implements Unbinder {
   @UiThread
   public OtherSettingActivity_ViewBinding(OtherSettingActivity var1, View var2) {
      // Butter Knife's findRequiredView throws if an id is absent, so the layout must hold all
      // three views.
      View var3 = Utils.findRequiredView(var2, R.id.cache, "field 'cache' and method 'click'");
      var1.cache = (UserItem)Utils.castView(var3, R.id.cache, "field 'cache'", UserItem.class);
      var3.setOnClickListener(new OtherSettingClickListener(var1, 0));
      Utils.findRequiredView(var2, R.id.policy, "method 'click'").setOnClickListener(new OtherSettingClickListener(var1, 1));
      Utils.findRequiredView(var2, R.id.iv_back, "method 'click'").setOnClickListener(new OtherSettingClickListener(var1, 2));
   }

   @Override
   public void unbind() {
   }
}
