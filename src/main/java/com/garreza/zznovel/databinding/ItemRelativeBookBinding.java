/*
 * Inflates one related-book row and holds its cover, name and book-sort views.
 */
package com.garreza.zznovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.zznovel.R;

/** View binding of layout item_relative_book, written by hand (the build has no binding generator). */
public final class ItemRelativeBookBinding {
    private final View rootView;
    public final ImageView cover;
    public final TextView name;
    public final TextView bookSort;

    private ItemRelativeBookBinding(View rootView) {
        this.rootView = rootView;
        // Views are found by id under the row's root; an id missing from the layout leaves its
        // field null.
        this.cover = rootView.findViewById(R.id.cover);
        this.name = rootView.findViewById(R.id.name);
        this.bookSort = rootView.findViewById(R.id.book_sort);
    }

    public View getRoot() {
        return rootView;
    }

    public static ItemRelativeBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout parameters matching it, but it is attached
        // only on request; attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.item_relative_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemRelativeBookBinding(root);
    }
}
