/*
 * Index callback that forwards both the index and the text to the KindBookAdapter's activity
 * through filterBooks.
 */
package app.ui.click;

import R.IndexedCallback;

import com.garreza.zznovel.recyler.adapter.KindBookAdapter;

public final class KindBookFilterListener implements IndexedCallback {

    public final KindBookAdapter adapter;

    public KindBookFilterListener(KindBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onIndexed(int index, String text) {
        adapter.activity.filterBooks(index, text);
    }
}
