/*
 * Holds the header view and two nested RecyclerViews of a top section, found once by id; each
 * nested list shows items only after the caller gives it an adapter and a layout manager.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class KindBookTopHolder extends RecyclerView.ViewHolder {
    public KindBookTopHolder(View view) {
        super(view);
        bookList = view.findViewById(R.id.horizontal);
        secondList = view.findViewById(R.id.filter2);
        headerView = view.findViewById(R.id.top);
    }

    public final RecyclerView bookList;
    public final RecyclerView secondList;
    public final View headerView;
}
