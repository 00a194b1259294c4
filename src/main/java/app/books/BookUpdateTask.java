/*
 * Works in two steps across threads. Mode 0, started by BookChangeObserver on AsyncTask's
 * executor, writes each change to BookStore and saves the chosen update time. It then reloads the
 * sorted shelf into the presenter and posts a mode 1 task through HandlerUtils. Mode 1 shows that
 * list in the fragment if the view is still set.
 */
package app.books;

import android.text.TextUtils;

import com.garreza.zznovel.books.BookChangeVer4;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.DateFormats;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.fragment.BooksFragment;

import java.util.List;

public final class BookUpdateTask implements Runnable {

    public final int mode;
    public final List books;
    public final BookChangeObserver owner;

    public BookUpdateTask(BookChangeObserver bookChangeObserver, List list, int i) {
        this.mode = i;
        this.owner = bookChangeObserver;
        this.books = list;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BookChangeObserver s = owner;
                String str = "";
                // store every change and keep the latest update time
                for (int i = 0; i < books.size(); i++) {
                    BookStore.updateBookInfo((BookChangeVer4.Data) books.get(i));
                    String time = ((BookChangeVer4.Data) books.get(i)).getBookUp();
                    // The first time fills an empty str; after that a time replaces str whenever
                    // DateFormats.isBefore(str, time) is true.
                    if (str.isEmpty() || DateFormats.isBefore(str, time)) {
                        str = time;
                    }
                }
                // With no time found the previous stored value is kept.
                if (!TextUtils.isEmpty(str)) {
                    PrefsHolder prefs = PrefsHolder.getInstance();
                    prefs.putString("bookShelfLastUpdateTime", str);
                }
                List list = BookStore.getSortedBooks();
                s.presenter.books = list;
                HandlerUtils.postDelayed(new BookUpdateTask(s, list, 1), 0L);
                break;
            default:
                // A null view means the fragment is gone, so the list is not shown.
                Object v = owner.presenter.view;
                if (v != null) {
                    List list2 = books;
                    ((BooksFragment) v).showBooks(list2);
                    break;
                }
                break;
        }
    }
}
