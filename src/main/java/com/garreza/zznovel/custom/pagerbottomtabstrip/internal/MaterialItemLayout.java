package com.garreza.zznovel.custom.pagerbottomtabstrip.internal;

import android.content.Context;
import android.widget.LinearLayout;

import com.garreza.zznovel.custom.pagerbottomtabstrip.item.MaterialItemView;

import java.util.ArrayList;

/** The row of tab items, each an equal share of the width. One item is checked at a time. */
public class MaterialItemLayout extends LinearLayout {
    public interface TabSelectedListener {
        void onSelected(int index);
    }

    public final ArrayList<MaterialItemView> items = new ArrayList<>();
    public final ArrayList<TabSelectedListener> listeners = new ArrayList<>();
    public int selectedIndex = -1;

    public MaterialItemLayout(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
    }

    public int getSelected() {
        return selectedIndex;
    }

    /** Checks item index and unchecks the old one; a repeated or out-of-range index does nothing. */
    public void select(int index, boolean notify) {
        if (index == selectedIndex || index < 0 || index >= items.size()) {
            return;
        }
        if (selectedIndex >= 0) {
            items.get(selectedIndex).setChecked(false);
        }
        selectedIndex = index;
        items.get(index).setChecked(true);
        if (notify) {
            for (TabSelectedListener listener : listeners) {
                listener.onSelected(index);
            }
        }
    }
}
