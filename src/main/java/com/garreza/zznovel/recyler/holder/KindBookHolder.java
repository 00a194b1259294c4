/*
 * Caches the title, subtitle, author, date, status, cover and row container views of one book list
 * row, each found once by id at construction so binding a recycled row needs no further lookups.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class KindBookHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView authorView;
    public final TextView dateView;
    public final TextView statusView;
    public final ImageView coverImage;
    public final View rowView;

    public KindBookHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        authorView = view.findViewById(R.id.author);
        dateView = view.findViewById(R.id.date);
        statusView = view.findViewById(R.id.status);
        coverImage = view.findViewById(R.id.cover);
        // The row container field refers to the view with id bottom, not to an id named after the
        // row.
        rowView = view.findViewById(R.id.bottom);
    }
}
