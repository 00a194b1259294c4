/*
 * Caches the add control of an inflated list row so an adapter can bind it without repeated view
 * lookups.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class AddHolder extends RecyclerView.ViewHolder {
    public AddHolder(View view) {
        super(view);
        addView = view.findViewById(R.id.add);
    }

    public final View addView;
}
