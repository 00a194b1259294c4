/*
 * Caches the title, count and divider views of one list row, each found once by id at
 * construction; the fields are final, so a holder stays tied to the row view it was built with.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class HotKeyHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView countView;
    public final View dividerView;

    public HotKeyHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.hot_key_title);
        countView = view.findViewById(R.id.count);
        dividerView = view.findViewById(R.id.hot_key_divider);
    }
}
