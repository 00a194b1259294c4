/*
 * Fills LastPageActivity's title and list fields from a source view and wires the back and refresh
 * buttons to LastPageClickListener with codes 0 and 1.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garreza.zznovel.R;

public class LastPageActivity_ViewBinding implements Unbinder {
    @UiThread
    public LastPageActivity_ViewBinding(LastPageActivity target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerBooks = Utils.castView(Utils.findRequiredView(source, R.id.book_list_recyclerView, "field 'recyclerBooks'"), R.id.book_list_recyclerView, "field 'recyclerBooks'", RecyclerView.class);
        Utils.findRequiredView(source, R.id.activity_small_actionbar_back, "method 'onClick'").setOnClickListener(new LastPageClickListener(target, 0));
        Utils.findRequiredView(source, R.id.activity_small_actionbar_refresh, "method 'onClick'").setOnClickListener(new LastPageClickListener(target, 1));
    }

    /**
     * unbind releases nothing.
     */
    @Override
    public void unbind() {
    }
}
