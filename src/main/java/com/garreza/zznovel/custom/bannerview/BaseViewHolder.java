/*
 * Holds one inflated banner page view and adds nothing to RecyclerView.ViewHolder.
 */
package com.garreza.zznovel.custom.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one banner page.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
