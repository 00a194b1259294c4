/*
 * Inflates one history book row and holds its name, cover and read-time views.
 */
package com.garreza.zznovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.zznovel.R;

/** View binding of layout item_history_book, written by hand (the build has no binding generator). */
public final class ItemHistoryBookBinding {
    private final View rootView;
    public final TextView name;
    public final ImageView cover;
    public final TextView readTime;

    private ItemHistoryBookBinding(View rootView) {
        this.rootView = rootView;
        // An id missing from the layout leaves its field null.
        this.name = rootView.findViewById(R.id.name);
        this.cover = rootView.findViewById(R.id.cover);
        this.readTime = rootView.findViewById(R.id.read_time);
    }

    public View getRoot() {
        return rootView;
    }

    public static ItemHistoryBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters of the
        // parent's type. The root is added only when attachToParent is true, and a null parent
        // then throws.
        View root = inflater.inflate(R.layout.item_history_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemHistoryBookBinding(root);
    }
}
