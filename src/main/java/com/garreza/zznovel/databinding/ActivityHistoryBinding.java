/*
 * Inflates the history screen and holds its back and clear buttons, loading layout and list.
 */
package com.garreza.zznovel.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.LoadingLayout;

/**
 * View binding of activity_history (written by hand: no view binding generator runs).
 */
public final class ActivityHistoryBinding {
  private final LinearLayout rootView;
  public final ImageView ivBack;
  public final ImageView ivClear;
  public final LoadingLayout loadingLayout;
  public final RecyclerView recyclerView;

  /**
   * Each view is looked up by id under the root; an id not in the layout leaves its field null.
   */
  private ActivityHistoryBinding(LinearLayout rootView) {
    this.rootView = rootView;
    ivBack = rootView.findViewById(R.id.ivBack);
    ivClear = rootView.findViewById(R.id.ivClear);
    loadingLayout = rootView.findViewById(R.id.loading);
    recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root's XML layout parameters are not applied; the cast
    // fails unless the layout's root is a LinearLayout.
    return new ActivityHistoryBinding((LinearLayout) inflater.inflate(R.layout.activity_history, null, false));
  }
}
