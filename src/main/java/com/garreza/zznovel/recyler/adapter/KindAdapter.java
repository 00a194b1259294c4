/*
 * Shows KindContent categories as rows with a title and an icon image for a KindSonFragment. Each
 * bind sets the title from tit and loads the cover through Glide with a centre crop, a placeholder
 * and an error image. It then attaches to the row view an ActionClickListener built with the
 * constant 3, this adapter and the item.
 */
package com.garreza.zznovel.recyler.adapter;

import app.dialog.ActionClickListener;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.KindContent;
import com.garreza.zznovel.recyler.holder.KindHolder;
import com.garreza.zznovel.view.fragment.KindSonFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.view.LayoutInflater;

import java.util.List;

public class KindAdapter extends RecyclerView.Adapter {
    public List<KindContent> contents;
    public KindSonFragment fragment;

    @Override
    public final int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        KindHolder kindHolder = (KindHolder) holder;
        KindContent action = contents.get(position);
        // A null item skips binding, so the recycled row keeps its old title, image and click
        // target.
        if (action == null) {
            return;
        }
        kindHolder.titleView.setText(action.tit);
        // Glide is bound to the application instance, not the fragment, so the load is not tied to
        // the fragment's lifecycle.
        Glide.with(GlobleApplication.instance)
                .load(action.cover)
                .transform(new CenterCrop())
                .placeholder(2131099722)
                .error(2131623956)
                .into(kindHolder.iconImage);
        kindHolder.rowView.setOnClickListener(new ActionClickListener(3, this, action));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KindHolder(LayoutInflater.from(parent.getContext()).inflate(2131492973, parent, false));
    }
}
