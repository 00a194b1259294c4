/*
 * Index callback that forwards only the index to the adapter's activity through selectSort. The
 * text argument is ignored.
 */
package app.ui.click;

import R.IndexedCallback;

import com.garreza.zznovel.recyler.adapter.KindBookAdapter;

public final class KindBookSelectListener implements IndexedCallback {

    public final KindBookAdapter adapter;

    public KindBookSelectListener(KindBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onIndexed(int index, String text) {
        adapter.activity.selectSort(index);
    }
}
