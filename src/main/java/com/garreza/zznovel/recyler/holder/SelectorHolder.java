/*
 * Caches the single label text view of one list row, found once by id so each bind only sets its
 * text.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class SelectorHolder extends RecyclerView.ViewHolder {
    public final TextView labelView;

    public SelectorHolder(View view) {
        super(view);
        labelView = view.findViewById(R.id.label);
    }
}
