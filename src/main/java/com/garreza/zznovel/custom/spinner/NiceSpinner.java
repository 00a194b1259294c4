/*
 * Shows the chosen entry as its own text and, when tapped, opens a modal popup list anchored to
 * itself. The entries come once, from the entries XML attribute, and the popup's adapter shows
 * that same list. Picking a row sets selectedIndex, updates the text and dismisses the popup, then
 * tells the listener the position and row view. Setting the index in code updates the text but
 * never notifies the listener.
 */
package com.garreza.zznovel.custom.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.garreza.zznovel.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A text view that shows the chosen entry and opens the list of entries (attribute entries) in a
 * popup when tapped. The reader's page-turn mode is picked with it.
 */
public class NiceSpinner extends AppCompatTextView {

    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, View view, int position, long id);
    }

    public final ArrayList<CharSequence> entries = new ArrayList<>();
    public final ListPopupWindow popup;
    public int selectedIndex;
    public OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text array is read before the TypedArray is recycled. With no entries attribute,
        // entries stays empty and the popup list shows no rows.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NiceSpinner);
        CharSequence[] values = array.getTextArray(R.styleable.NiceSpinner_entries);
        array.recycle();
        if (values != null) {
            entries.addAll(Arrays.asList(values));
        }
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        // The adapter is given the entries list itself, and each row shows one entry in the
        // text_view_spinner view of spinner_list_item.
        popup.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_list_item, R.id.text_view_spinner, entries));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // The text and index are updated before the listener runs, so the listener already
            // sees the new choice.
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelected(this, view, position, id);
            }
        });
        setOnClickListener(v -> popup.show());
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        refresh();
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the chosen entry. */
    public void refresh() {
        // An index outside the entries is still stored but leaves the text as it was; with 3
        // entries, index 3 or -1 keeps the old text.
        if (selectedIndex >= 0 && selectedIndex < entries.size()) {
            setText(entries.get(selectedIndex));
        }
    }
}
