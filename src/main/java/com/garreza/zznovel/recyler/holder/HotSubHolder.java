/*
 * Caches the text, tag, cover and two container views of one list row, looked up once by id so an
 * adapter can rebind a recycled row directly.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.tagview.TagContainerLayout;

public class HotSubHolder extends RecyclerView.ViewHolder {
    public HotSubHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        dateView = view.findViewById(R.id.date);
        tagLayout = view.findViewById(R.id.tag);
        statusView = view.findViewById(R.id.status);
        coverImage = view.findViewById(R.id.cover);
        // badgeView comes from the bottom id, and rowView on the next line comes from sub_bottom;
        // the ids, not the field names, decide which views these are.
        badgeView = view.findViewById(R.id.bottom);
        rowView = view.findViewById(R.id.sub_bottom);
    }

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView statusView;
    public final TagContainerLayout tagLayout;
    public final ImageView coverImage;
    public final View badgeView;
    public final View rowView;
}
