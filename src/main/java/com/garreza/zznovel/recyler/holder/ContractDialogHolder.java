/*
 * Caches the title, icon and divider views of one dialog list row, looked up once by id at
 * construction so an adapter can fill them on each bind without searching the row again.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class ContractDialogHolder extends RecyclerView.ViewHolder {
    public ContractDialogHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.dialog_title);
        iconImage = view.findViewById(R.id.dialog_icon);
        dividerView = view.findViewById(R.id.dialog_divider);
    }

    public final TextView titleView;
    public final ImageView iconImage;
    public final View dividerView;
}
