/*
 * Shows reader theme swatches, each with its background image and a check mark on the selected
 * one. A row click passes the ThemeStyle and its position to ItemClickListener with type 4.
 * selectTheme then moves the selected flag and redraws every row.
 */
package com.garreza.zznovel.recyler.adapter;

import app.reader.config.ThemeStyle;

import app.ui.click.ItemClickListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.read.book.AttrsSetting;
import com.garreza.zznovel.recyler.holder.ReadThemeHolder;
import android.view.LayoutInflater;

import java.util.ArrayList;

public class ReadThemeAdapter extends RecyclerView.Adapter {
    public AttrsSetting attrsSetting;
    public ArrayList<ThemeStyle> themes;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadThemeHolder(LayoutInflater.from(parent.getContext()).inflate(2131492982, null, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReadThemeHolder holder = (ReadThemeHolder) viewHolder;
        ThemeStyle t = themes.get(position);
        // Null entries leave the recycled holder as it was.
        if (t == null) {
            return;
        }
        holder.checkIcon.setVisibility(t.selected ? View.VISIBLE : View.GONE);
        holder.themeIcon.setImageResource(t.backgroundResId);
        holder.rowView.setOnClickListener(new ItemClickListener(this, position, t, 4));
    }

    @Override
    public final int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    public final void selectTheme(int pos) {
        // Setting every flag keeps at most one theme selected; a pos outside the list clears them
        // all.
        for (int i = 0; i < themes.size(); i++) {
            ThemeStyle style = themes.get(i);
            style.selected = i == pos;
        }
        // A full refresh is needed because both the old and the new selected rows change.
        notifyDataSetChanged();
    }
}
