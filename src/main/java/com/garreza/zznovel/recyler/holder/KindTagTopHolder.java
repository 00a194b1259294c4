/*
 * Holds the header view and the nested RecyclerView with id horizontal of a tag section, found
 * once by id; the caller supplies the nested list's adapter.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class KindTagTopHolder extends RecyclerView.ViewHolder {
    public final RecyclerView tagList;
    public final View headerView;

    public KindTagTopHolder(View view) {
        super(view);
        tagList = view.findViewById(R.id.horizontal);
        headerView = view.findViewById(R.id.top);
    }
}
