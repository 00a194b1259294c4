/*
 * Holds the three custom item views of a top row, a RecommendSmallItem on each side and a
 * RecommendItem in the center, found once by id so an adapter can fill them on bind.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.RecommendItem;
import com.garreza.zznovel.custom.RecommendSmallItem;

public class RecommendTopHolder extends RecyclerView.ViewHolder {
    public RecommendTopHolder(View view) {
        super(view);
        leftItem = view.findViewById(R.id.left);
        centerItem = view.findViewById(R.id.center);
        rightItem = view.findViewById(R.id.right);
    }

    public final RecommendSmallItem leftItem;
    public final RecommendItem centerItem;
    public final RecommendSmallItem rightItem;
}
