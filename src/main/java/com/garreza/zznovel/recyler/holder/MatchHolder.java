/*
 * Caches the title text and row container of one list row, found once by id so an adapter can
 * rebind a recycled row without new lookups.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class MatchHolder extends RecyclerView.ViewHolder {
    public MatchHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.match_title);
        rowView = view.findViewById(R.id.match_item);
    }

    public final TextView titleView;
    public final View rowView;
}
