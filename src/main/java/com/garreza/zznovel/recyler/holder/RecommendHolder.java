/*
 * Caches the title, subtitle, date, author, status, cover and row container views of one book list
 * row, each found once by id when the holder is built.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class RecommendHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView authorView;
    public final TextView statusView;
    public final ImageView coverImage;
    public final View rowView;

    public RecommendHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        dateView = view.findViewById(R.id.date);
        authorView = view.findViewById(R.id.author);
        statusView = view.findViewById(R.id.status);
        coverImage = view.findViewById(R.id.cover);
        // The row container field is the view with id bottom, so any row-level handling an adapter
        // sets applies to whatever the layout places under that id.
        rowView = view.findViewById(R.id.bottom);
    }
}
