/*
 * Lists ContactUs entries inside a ContactDialog, using ContractDialogHolder rows inflated from a
 * layout of their own. The title and icon both take their selected state from the contact, and
 * divider taps go to an ItemClickListener built with this adapter, the position, the contact and
 * the constant 2. Apart from the layout, listener type and constant, binding matches
 * ContractDialogAdapter.
 */
package com.garreza.zznovel.recyler.adapter;

import app.dialog.ContactDialog;

import app.ui.click.ItemClickListener;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.contact.ContactUs;
import com.garreza.zznovel.recyler.holder.ContractDialogHolder;
import android.view.LayoutInflater;

import java.util.List;

public class ContractDialogBlackAdapter extends RecyclerView.Adapter {
    public List<ContactUs> contacts;
    public ContactDialog listener;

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
        // The constant 2 is what separates these rows from those of the other contact adapters,
        // which pass 0 and 1 here.
        contractHolder.dividerView.setOnClickListener(new ItemClickListener(this, position, contact, 2));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContractDialogHolder(LayoutInflater.from(parent.getContext()).inflate(2131492968, null, false));
    }
}
