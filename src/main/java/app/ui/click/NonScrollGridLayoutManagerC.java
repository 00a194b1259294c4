/*
 * GridLayoutManager variant with vertical scrolling turned off by returning false from
 * canScrollVertically.
 */
package app.ui.click;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollGridLayoutManagerC extends GridLayoutManager {

    public NonScrollGridLayoutManagerC(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
