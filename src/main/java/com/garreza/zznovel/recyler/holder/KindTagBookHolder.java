/*
 * Caches the title, tag container, subtitle, date, status, cover and row container views of one
 * book row, each found once by id when the holder is built.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.tagview.TagContainerLayout;

public class KindTagBookHolder extends RecyclerView.ViewHolder {
    public KindTagBookHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        tagLayout = view.findViewById(R.id.tag);
        // subtitleView is taken from the view with id author, so text set on it appears wherever
        // the layout places that id.
        subtitleView = view.findViewById(R.id.author);
        dateView = view.findViewById(R.id.date);
        statusView = view.findViewById(R.id.status);
        coverImage = view.findViewById(R.id.cover);
        rowView = view.findViewById(R.id.bottom);
    }

    public final TextView titleView;
    public final TagContainerLayout tagLayout;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView statusView;
    public final ImageView coverImage;
    public final View rowView;
}
