/*
 * Caches the title, icon and row container views of one list row, found once by id at construction
 * so binding a recycled row needs no new lookups.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class KindHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconImage;
    public final View rowView;

    public KindHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.kind_title);
        iconImage = view.findViewById(R.id.kind_icon);
        rowView = view.findViewById(R.id.kind_item);
    }
}
