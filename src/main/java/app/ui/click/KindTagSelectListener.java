/*
 * Index callback that passes only the index on to the KindTagBookAdapter's activity through
 * selectKind, ignoring the text.
 */
package app.ui.click;

import R.IndexedCallback;

import com.garreza.zznovel.recyler.adapter.KindTagBookAdapter;

public final class KindTagSelectListener implements IndexedCallback {

    public final KindTagBookAdapter adapter;

    public KindTagSelectListener(KindTagBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onIndexed(int index, String text) {
        adapter.activity.selectKind(index);
    }
}
