/*
 * Click handler for keyword rows in search. Type 0 treats the adapter as a HotKeyAdapter and any
 * other type as a MatchAdapter. Both paths hand the keyword and label to the SearchActivity's
 * searchKeyword, but the third argument is false for type 0 and true otherwise.
 */
package app.ui.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.recyler.adapter.HotKeyAdapter;
import com.garreza.zznovel.recyler.adapter.MatchAdapter;
import com.garreza.zznovel.view.activity.SearchActivity;

public final class KeywordClickListener implements View.OnClickListener {

    public final int type;

    public final String label;

    public final String keyword;

    public final RecyclerView.Adapter adapter;

    public KeywordClickListener(RecyclerView.Adapter adapter, String keyword, String label, int type) {
        this.type = type;
        this.adapter = adapter;
        this.keyword = keyword;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                onClick_0();
                break;
            // Every non-zero type takes the MatchAdapter path, not just 1.
            default:
                onClick_1();
                break;
        }
    }

    private void onClick_0() {
        ((HotKeyAdapter) adapter).activity.searchKeyword(keyword, label, false);
    }

    private void onClick_1() {
        SearchActivity activity = ((MatchAdapter) adapter).activity;
        activity.searchKeyword(keyword, label, true);
    }
}
