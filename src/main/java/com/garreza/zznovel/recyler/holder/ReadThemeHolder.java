/*
 * Caches the theme image, check image and row container of one list row, each found once by id so
 * binding a recycled row sets them without searching the view again.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class ReadThemeHolder extends RecyclerView.ViewHolder {
    public ReadThemeHolder(View view) {
        super(view);
        themeIcon = view.findViewById(R.id.theme);
        checkIcon = view.findViewById(R.id.check);
        rowView = view.findViewById(R.id.theme_item);
    }

    public final ImageView themeIcon;
    public final ImageView checkIcon;
    public final View rowView;
}
