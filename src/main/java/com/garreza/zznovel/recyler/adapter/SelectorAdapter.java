/*
 * Lists CheckItem options as selectable labels, each showing the selected state from the item's
 * isSelect flag. The IndexedCallback is fixed at construction, while items is assigned directly. A
 * label click goes to ItemClickListener with type 6, the item and its position.
 */
package com.garreza.zznovel.recyler.adapter;

import R.IndexedCallback;

import app.ui.click.ItemClickListener;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.CheckItem;
import com.garreza.zznovel.recyler.holder.SelectorHolder;
import android.view.LayoutInflater;

import java.util.List;

public class SelectorAdapter extends RecyclerView.Adapter {
    public final IndexedCallback callback;
    public List<CheckItem> items;

    public SelectorAdapter(IndexedCallback callback) {
        this.callback = callback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectorHolder(LayoutInflater.from(parent.getContext()).inflate(2131492989, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectorHolder holder = (SelectorHolder) viewHolder;
        CheckItem item = items.get(position);
        // Null items leave the holder unbound.
        if (item == null) return;
        // Selection shows only through setSelected, so a change to isSelect is not visible until
        // the row is bound again.
        holder.labelView.setSelected(item.isSelect);
        TextView labelView = holder.labelView;
        labelView.setText(item.title);
        labelView.setOnClickListener(new ItemClickListener(this, item, position, 6));
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
