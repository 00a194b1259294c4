/*
 * Caches the title, subtitle, author, date, status, cover and row container views of one list row,
 * each found once by id at construction so rebinding needs no further lookups.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class ResultHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView authorView;
    public final TextView dateView;
    public final TextView statusView;
    public final ImageView coverImage;
    public final View rowView;

    public ResultHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        authorView = view.findViewById(R.id.author);
        dateView = view.findViewById(R.id.date);
        statusView = view.findViewById(R.id.status);
        coverImage = view.findViewById(R.id.cover);
        // rowView is looked up by the id bottom; a layout without that id leaves the field null,
        // since findViewById returns null for absent ids.
        rowView = view.findViewById(R.id.bottom);
    }
}
