/*
 * Gives every RecyclerView item a right-hand offset equal to spacing, in pixels, so items in a
 * horizontal list sit that far apart.
 */
package com.garreza.zznovel.read.book;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomItemDecoration
      extends RecyclerView.ItemDecoration {
   public int spacing;

   @Override
   public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
      rect.right = this.spacing;
   }
}
