/*
 * Caches the flag text and row container of one list row, found once by id at construction so
 * rebinding needs no further lookups.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class ReadFlagHolder extends RecyclerView.ViewHolder {
    public ReadFlagHolder(View view) {
        super(view);
        flagView = view.findViewById(R.id.flag);
        rowView = view.findViewById(R.id.flag_item);
    }

    public final TextView flagView;
    public final View rowView;
}
