/*
 * A plain RecyclerView subclass with the three standard view constructors and no added behaviour,
 * so it can be named in layouts and acts exactly like RecyclerView.
 */
package com.garreza.zznovel.custom.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The reader's chapter list. Callers use only the RecyclerView API.
 */
public class FastScrollRecyclerView extends RecyclerView {

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
