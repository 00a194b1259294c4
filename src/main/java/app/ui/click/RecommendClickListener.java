/*
 * Click handler for a recommendation row that hands its TopBook to the adapter's fragment through
 * onBookClick. The adapter, book and type code are all fixed at construction, so each click
 * reports the same book.
 */
package app.ui.click;

import android.view.View;

import com.garreza.zznovel.books.TopBook;
import com.garreza.zznovel.recyler.adapter.RecommendAdapter;

public final class RecommendClickListener implements View.OnClickListener {

    public final int type;

    public final TopBook book;

    public final RecommendAdapter adapter;

    public RecommendClickListener(RecommendAdapter adapter, TopBook book, int type) {
        this.type = type;
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        // Every branch makes the same onBookClick call, so the value of type does not change the
        // outcome.
        switch (type) {
            case 0:
                onClick_0();
                break;
            case 1:
                onClick_1();
                break;
            case 2:
                onClick_2();
                break;
            // Any type above 2 or below 0 lands in this branch.
            default:
                onClick_3();
                break;
        }
    }

    private void onClick_0() {
        adapter.fragment.onBookClick(book);
    }

    private void onClick_1() {
        adapter.fragment.onBookClick(book);
    }

    private void onClick_2() {
        adapter.fragment.onBookClick(book);
    }

    private void onClick_3() {
        adapter.fragment.onBookClick(book);
    }
}
