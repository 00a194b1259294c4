/*
 * Caches the title, author, cover, badge, row and checkbox views of one book row, each looked up
 * once by id when the holder is built, so an adapter's bind step can set them directly on every
 * reuse.
 */
package com.garreza.zznovel.recyler.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;

public class BookHolder extends RecyclerView.ViewHolder {
    public BookHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        authorView = view.findViewById(R.id.author);
        coverImage = view.findViewById(R.id.cover);
        badgeImage = view.findViewById(R.id.badge);
        itemRow = view.findViewById(R.id.item);
        // If the inflated layout has no view with the checkbox id, findViewById returns null and
        // this field stays null.
        selectBox = view.findViewById(R.id.checkbox);
    }

    public final TextView titleView;
    public final TextView authorView;
    public final ImageView coverImage;
    public final ImageView badgeImage;
    public final View itemRow;
    public final CheckBox selectBox;
}
