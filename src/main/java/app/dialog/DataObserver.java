/*
 * One RxJava Observer class serves three different requests, picked by kind: 0 targets an
 * OldVersionDialog and stores a fetched book list, 1 targets a BookIntroPresenter and shows a book
 * intro, and any other value targets a SearchPresenter and loads hot search keys. target is cast
 * to the matching type in every callback, so the object and kind passed to the constructor must
 * agree. For kinds other than 1, onNext only stores or writes data and onComplete finishes the
 * flow. onSubscribe does nothing for any kind.
 */
package app.dialog;

import app.books.BookIntroPresenter;
import app.books.SearchPresenter;
import contract.IntroView;
import contract.SearchView;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.BookIntro;
import com.garreza.zznovel.books.BookRoot;
import com.garreza.zznovel.books.HotKeys;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.SearchActivity;
import com.garreza.zznovel.view.fragment.BooksRefreshListener;

import java.util.List;

import kotlin.Pair;

public final class DataObserver implements Observer {
    public final int kind;
    public final Object target;

    public DataObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void attachDisposable(Disposable disposable) {
    }

    private final void keepDisposable(Disposable disposable) {
    }

    private final void dropDisposable(Disposable disposable) {
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                ((OldVersionDialog) this.target).dismiss();
                return;
            case 1:
                return;
            default:
                SearchPresenter searchPresenter = (SearchPresenter) this.target;
                // Hot keys are cached only when data arrived. The cache key ends with the sex
                // the request was made for, so each tab keeps its own list.
                if (searchPresenter.hotKeys.data != null) {
                    GlobleApplication app = GlobleApplication.instance;
                    ObjectDiskCache.getInstance().putObject("KEY_SEARCHHOT" + searchPresenter.sex, searchPresenter.hotKeys);
                    ((SearchActivity) (SearchView) searchPresenter.view).showHotKeys(searchPresenter.hotKeys);
                    return;
                }
                return;
        }
    }

    private final void resetState() {
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                CommonUtils.showToast(R.string.otherappcover);
                return;
            case 1:
                BookIntroPresenter bookIntroPresenter = (BookIntroPresenter) this.target;
                // An error is reported to the screen only if no intro has been stored yet; once
                // onNext has delivered one, later errors are ignored.
                if (bookIntroPresenter.intro == null) {
                    ((IntroActivity) (IntroView) bookIntroPresenter.view).onLoadFailed();
                    return;
                }
                return;
            default:
                SearchPresenter searchPresenter = (SearchPresenter) this.target;
                HotKeys hotKeys = searchPresenter.hotKeys;
                // If onNext stored hot keys with data before the error, they are still shown, but
                // nothing is written to the disk cache, which only onComplete does.
                if (hotKeys != null && hotKeys.data != null) {
                    ((SearchActivity) (SearchView) searchPresenter.view).showHotKeys(hotKeys);
                    return;
                }
                ((SearchView) searchPresenter.view).getClass();
                return;
        }
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object obj) {
        switch (this.kind) {
            case 0:
                BookRoot bookRoot = (BookRoot) obj;
                OldVersionDialog oldVersionDialog = (OldVersionDialog) this.target;
                String pkgName = oldVersionDialog.pkgName;
                // A null root or null list skips all writes and the refresh, and closing the
                // dialog is left to onComplete.
                if (!(bookRoot == null || bookRoot.data == null)) {
                    List<Book> list = bookRoot.data;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Book book = list.get(i);
                        String bookName = book.bookName;
                        String bookId = book._id;
                        int hasRead = book.hasRead;
                        // Only a hasRead above 1 marks a book as read, with currChar set to
                        // hasRead, but the chapter index is saved for every book. For example,
                        // hasRead 5 sets currChar 5 and readed true, while hasRead 1 saves index 1
                        // and leaves the book unmarked.
                        if (hasRead > 1) {
                            book.currChar = hasRead;
                            book.readed = true;
                        }
                        CommonUtils.saveChapterIndex(hasRead, bookId);
                    }
                    // After the batch is stored, two prefs are written, then the listener kept in
                    // the dialog's cancelView field is refreshed if one was set.
                    BookStore.saveBooks(list);
                    PrefsHolder.getInstance().putBoolean("RECOMMENDONCE", true);
                    PrefsHolder.getInstance().putString("SYNC_STATUS", "-1");
                    BooksRefreshListener booksRefreshListener = (BooksRefreshListener) oldVersionDialog.cancelView;
                    if (booksRefreshListener != null) {
                        booksRefreshListener.onRefresh();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // The pair's first element is the list passed to showBook and its second is the
                // intro. The intro is stored even when the view is gone, so onError can tell that
                // a load already succeeded.
                Pair pair = (Pair) obj;
                BookIntro bookIntro = (BookIntro) pair.getSecond();
                BookIntroPresenter bookIntroPresenter = (BookIntroPresenter) this.target;
                bookIntroPresenter.intro = bookIntro;
                IntroView introView = (IntroView) bookIntroPresenter.view;
                if (introView != null) {
                    ((IntroActivity) introView).showBook(bookIntro, (List) pair.getFirst());
                    return;
                }
                return;
            default:
                ((SearchPresenter) this.target).hotKeys = (HotKeys) obj;
                return;
        }
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
