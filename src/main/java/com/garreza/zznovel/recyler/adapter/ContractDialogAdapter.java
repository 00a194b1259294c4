/*
 * Lists ContactUs entries inside an IntroContactDialog, using ContractDialogHolder rows that carry
 * a title and an icon. The title and the icon both mirror the contact's selected flag, and taps on
 * the divider view go to an ItemClickListener given this adapter, the position, the contact and
 * the constant 1. The listener field holds the dialog set by the caller.
 */
package com.garreza.zznovel.recyler.adapter;

import app.dialog.IntroContactDialog;

import app.ui.click.ItemClickListener;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.contact.ContactUs;
import com.garreza.zznovel.recyler.holder.ContractDialogHolder;
import android.view.LayoutInflater;

import java.util.List;

public class ContractDialogAdapter extends RecyclerView.Adapter {
    public List<ContactUs> contacts;
    public IntroContactDialog listener;

    @Override
    public final int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContractDialogHolder contractHolder = (ContractDialogHolder) holder;
        final ContactUs contact = contacts.get(position);
        // A null entry skips binding, so the recycled row keeps its previous name, selection state
        // and listener.
        if (contact == null) {
            return;
        }
        contractHolder.titleView.setText(contact.name);
        contractHolder.titleView.setSelected(contact.selected);
        contractHolder.iconImage.setSelected(contact.selected);
        // The other contact adapters pass 0 and 2 in this slot with otherwise the same arguments.
        contractHolder.dividerView.setOnClickListener(new ItemClickListener(this, position, contact, 1));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContractDialogHolder(LayoutInflater.from(parent.getContext()).inflate(2131492967, null, false));
    }
}
