/*
 * Caches the title and divider views of one list row, found once by id when the holder is created,
 * so rebinding a recycled row skips further lookups.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class ContractHolder extends RecyclerView.ViewHolder {
    public ContractHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.contract_title);
        dividerView = view.findViewById(R.id.contract_divider);
    }

    public final TextView titleView;
    public final View dividerView;
}
