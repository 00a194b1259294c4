/*
 * Long-press handler that reaches the hosting MainActivity through the adapter's fragment and
 * switches it into select mode. It returns true even when the fragment or activity is null, so the
 * long press counts as consumed either way.
 */
package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garreza.zznovel.recyler.adapter.BookAdapter;
import com.garreza.zznovel.view.activity.MainActivity;

public final class BookLongClickListener implements View.OnLongClickListener {

    public final BookAdapter adapter;

    public BookLongClickListener(BookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        Fragment fragment = adapter.fragment;
        if (fragment != null) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            if (activity != null) {
                activity.setSelectMode(true);
            }
        }
        return true;
    }
}
