/*
 * Zero-argument Kotlin function for HistoryActivity whose type picks the action. Type 0 returns a
 * new HistoryAdapter. Any other value clears the stored history, refreshes the list and returns
 * Unit.
 */
package com.garreza.zznovel.view.activity;

import com.garreza.zznovel.db.HistoryStore;
import com.garreza.zznovel.recyler.adapter.HistoryAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistoryActionSupplier implements Function0 {

    public final int type;
    public final HistoryActivity activity;

    public HistoryActionSupplier(HistoryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int code;
        switch (type) {
            case 0:
                code = HistoryActivity.CODE;
                return new HistoryAdapter(activity);
            default:
                code = HistoryActivity.CODE;
                // The g.r call comes first, with fixed strings. The store is then cleared and the
                // list reloaded so the screen matches the empty store.
                com.facebook.appevents.g.r("yj_collect_record_click", "clear", "clear");

                HistoryStore.clearHistory();
                activity.refreshList();
                return Unit.INSTANCE;
        }
    }
}
