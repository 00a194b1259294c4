/*
 * Applies the server's change check for the shelf. Code 304 changes nothing. Code 0 with a data
 * list passes that list to BookUpdateTask on AsyncTask's executor. On a failed request it either
 * shows the list that was sent or only hides loading. Both onError and onComplete clear the
 * presenter's updating flag, so the next refreshShelf can send a request.
 */
package app.books;

import android.os.AsyncTask;

import com.garreza.zznovel.books.BookChangeVer4;
import com.garreza.zznovel.view.fragment.BooksFragment;

import java.util.List;

public final class BookChangeObserver implements io.reactivex.Observer {

    public final BookShelfPresenter presenter;
    /**
     * The shelf list that refreshShelf sent with the request; onError shows it again.
     */
    public final List books;

    public BookChangeObserver(BookShelfPresenter presenter, List list) {
        this.presenter = presenter;
        books = list;
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public final void onNext(Object o) {
        BookChangeVer4 data = (BookChangeVer4) o;
        if (data.getCode() == 304) {
            // nothing changed on the server
        } else if (data.getCode() == 0) {
            List<BookChangeVer4.Data> datas = data.getData();
            if (datas != null) {
                // Mode 0 writes the changes to the store off the main thread, then posts mode 1 to
                // show the reloaded shelf.
                AsyncTask.execute(new BookUpdateTask(this, datas, 0));
            }
        } else {
            data.getCode();
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (presenter.books == null) {
            ((BooksFragment) presenter.view).hideLoading();
        } else {
            ((BooksFragment) presenter.view).showBooks(books);
        }
        presenter.updating = false;
    }

    @Override
    public final void onComplete() {
        presenter.updating = false;
    }
}
