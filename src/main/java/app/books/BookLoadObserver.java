/*
 * Handles the BookRoot from either the recommended-books request (mode 0) or the device-copy
 * restore (any other mode). onNext only stores the reply in the presenter's rootData; onComplete
 * acts on it. When data is present, each book's read chapter is saved and the list is written to
 * BookStore. "RECOMMENDONCE" is then set, the books are shown, and refreshShelf asks for updates.
 * On error, loading is hidden only if nothing arrived, and the restore mode also toasts a failure.
 */
package app.books;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.BookRoot;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.fragment.BooksFragment;

import java.util.List;

public final class BookLoadObserver implements io.reactivex.Observer {

    /**
     * loadShelf passes 0 for recommendations and loadSavedBook passes 1 for the restore; any
     * non-zero value takes the restore path.
     */
    public final int mode;
    public final BookShelfPresenter presenter;

    public BookLoadObserver(BookShelfPresenter presenter, int i) {
        this.mode = i;
        this.presenter = presenter;
    }

    private void onSubscribeNetwork(io.reactivex.disposables.Disposable disposable) {
    }

    private void onSubscribeCache(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public final void onNext(Object o) {
        // Both branches only store the reply; all shelf work waits for onComplete.
        switch (mode) {
            case 0:
                BookShelfPresenter p = presenter;
                p.rootData = (BookRoot) o;
                break;
            default:
                BookShelfPresenter p2 = presenter;
                p2.rootData = (BookRoot) o;
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {
            case 0:
                BookShelfPresenter p = presenter;
                if (p.rootData == null) {
                    ((BooksFragment) p.view).hideLoading();
                }
                break;
            default:
                CommonUtils.showToast(R.string.ds_fail);
                BookShelfPresenter p2 = presenter;
                if (p2.rootData == null) {
                    ((BooksFragment) p2.view).hideLoading();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0:
                BookShelfPresenter s = presenter;
                // Without data, mode 0 hides loading and returns without refreshShelf, and
                // RECOMMENDONCE stays unset.
                if (s.rootData == null || s.rootData.data == null) {
                    ((BooksFragment) s.view).hideLoading();
                    return;
                } else {
                    s.books = s.rootData.data;
                }
                for (int i = 0; i < s.books.size(); i++) {
                    Book book = (Book) s.books.get(i);
                    int size = book.hasRead;
                    // A hasRead above 1 marks the book read with currChar set to it, and the value
                    // is saved as the chapter index either way. For example, hasRead 5 gives
                    // currChar 5, readed true and saved index 5, while hasRead 1 only saves index
                    // 1.
                    if (size > 1) {
                        book.currChar = size;
                        book.readed = true;
                    }
                    CommonUtils.saveChapterIndex(size, book._id);
                }
                BookStore.saveBooks(s.books);
                PrefsHolder prefs = PrefsHolder.getInstance();
                prefs.putBoolean("RECOMMENDONCE", true);
                ((BooksFragment) s.view).showBooks(s.books);
                // refreshShelf reloads the stored books and requests their changes unless an
                // update is already running.
                s.refreshShelf();
                break;
            default:
                PrefsHolder prefs2 = PrefsHolder.getInstance();
                // COPYOTHERDATA is set before the data check, so it is recorded even when the
                // restore returned nothing.
                prefs2.putBoolean("COPYOTHERDATA", true);
                BookShelfPresenter s2 = presenter;
                if (s2.rootData == null || s2.rootData.data == null) {
                    ((BooksFragment) s2.view).hideLoading();
                    s2.refreshShelf();
                    return;
                } else {
                    s2.books = s2.rootData.data;
                }
                for (int i2 = 0; i2 < s2.books.size(); i2++) {
                    Book book2 = (Book) s2.books.get(i2);
                    int size2 = book2.hasRead;
                    if (size2 > 1) {
                        book2.currChar = size2;
                        book2.readed = true;
                    }
                    CommonUtils.saveChapterIndex(size2, book2._id);
                }
                BookStore.saveBooks(s2.books);
                PrefsHolder prefs3 = PrefsHolder.getInstance();
                prefs3.putBoolean("RECOMMENDONCE", true);
                // Unlike mode 0, the shown list is read back through BookStore.getSortedBooks
                // after saving, not taken in server order.
                s2.books = BookStore.getSortedBooks();
                List list = s2.books;
                ((BooksFragment) s2.view).showBooks(list);
                s2.refreshShelf();
                break;
        }
    }
}
