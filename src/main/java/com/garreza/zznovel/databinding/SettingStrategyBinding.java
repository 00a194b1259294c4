/*
 * Implements the ViewBinding interface; getRoot unconditionally returns null rather than a view.
 */
package com.garreza.zznovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SettingStrategyBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
