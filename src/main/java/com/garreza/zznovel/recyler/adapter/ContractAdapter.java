/*
 * Lists ContactUs entries for the contact screen, one ContractHolder row per entry. Each row shows
 * the contact's name, marks its title selected from the contact's selected flag, and routes taps
 * on its divider view to an ItemClickListener built with this adapter, the position, the contact
 * and the constant 0.
 */
package com.garreza.zznovel.recyler.adapter;

import app.ui.click.ItemClickListener;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.contact.ContactUs;
import com.garreza.zznovel.recyler.holder.ContractHolder;
import com.garreza.zznovel.view.activity.ContractActivity;
import android.view.LayoutInflater;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter {
    public List<ContactUs> contacts;
    public ContractActivity activity;

    @Override
    public final int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder bound here is a ContractHolder.
        ContractHolder contractHolder = (ContractHolder) holder;
        final ContactUs contact = contacts.get(position);
        // A null contact skips binding, so the recycled row keeps its earlier text, selection
        // state and listener.
        if (contact == null) {
            return;
        }
        contractHolder.titleView.setText(contact.name);
        contractHolder.titleView.setSelected(contact.selected);
        contractHolder.dividerView.setOnClickListener(new ItemClickListener(this, position, contact, 0));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContractHolder(LayoutInflater.from(parent.getContext()).inflate(2131492966, parent, false));
    }
}
