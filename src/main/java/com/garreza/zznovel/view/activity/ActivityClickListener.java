/*
 * Debounced click listener that forwards every click to the held ZhuActivity's click method; the
 * index given at construction picks a switch branch, but all four branches, default included, make
 * the same call.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ActivityClickListener extends DebouncingOnClickListener {
   public final int index;
   public final ZhuActivity activity;

   public ActivityClickListener(ZhuActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      switch(this.index) {
      case 0:
         this.activity.click(view);
         return;
      case 1:
         this.activity.click(view);
         return;
      case 2:
         this.activity.click(view);
         return;
      default:
         this.activity.click(view);
         return;
      }
   }
}
