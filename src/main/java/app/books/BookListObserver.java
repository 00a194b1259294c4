/*
 * Receives one page of books for either of two presenters, chosen by mode. Mode 0 pairs
 * KindPresenter and KindBookActivity with a KindBookList; any other mode pairs KindTagPresenter
 * and KindTagActivity with a BQBookList. onNext stores the page on the presenter, updates the
 * view, may write the page to the disk cache and clears the presenter's loading flag. onError also
 * clears the flag and falls back to the list the presenter read from cache. onSubscribe adds each
 * subscription to the presenter's CompositeDisposable, so release can cancel it.
 */
package app.books;

import io.reactivex.disposables.Disposable;
import app.reader.util.SimpleObserver;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.BQBookList;
import com.garreza.zznovel.books.KindBook;
import com.garreza.zznovel.books.KindBookList;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.activity.KindBookActivity;
import com.garreza.zznovel.view.activity.KindTagActivity;

import java.util.List;

public final class BookListObserver extends SimpleObserver {

    public final BasePresenter2 presenter;
    /**
     * When true, the response is shown as it is, with no empty check and no cache write.
     */
    public final boolean fromCache;
    /**
     * Zero marks the first page; the view's loadKindLoaded receives page == 0 as its second
     * argument.
     */
    public final int page;
    /**
     * Built by the presenter from its request arguments, without the page, so every page of one
     * listing shares this key.
     */
    public final String cacheKey;

    /**
     * 0 selects KindPresenter handling and any other value selects KindTagPresenter handling; each
     * cast in the callbacks depends on the presenter matching the mode.
     */
    public final int mode;

    public BookListObserver(BasePresenter2 presenter, boolean fromCache, int i, String str, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.fromCache = fromCache;
        this.page = i;
        this.cacheKey = str;
    }

    @Override
    public void onNext(Object t) {
        String str = cacheKey;
        int i = page;
        boolean z = fromCache;
        BasePresenter2 basePresenter2 = presenter;
        switch (mode) {
            case 0:

                KindBookList kindBookList = (KindBookList) t;
                KindPresenter kindPresenter = (KindPresenter) basePresenter2;
                kindPresenter.bookList = kindBookList;
                // Without the flag, a null or empty list resets the view instead of being shown.
                if (!z) {
                    if (KindPresenter.isEmptyBooks(kindPresenter, kindBookList)) {
                        ((KindBookActivity) kindPresenter.view).resetBookList();
                    } else {
                        ((KindBookActivity) kindPresenter.view).loadKindLoaded(kindPresenter.bookList, i == 0);
                    }
                } else {
                    ((KindBookActivity) kindPresenter.view).loadKindLoaded(kindBookList, i == 0);
                }
                // Only a non-empty first page is written, so later pages, which use the same key,
                // never replace the cached first page.
                if (!z && i == 0) {
                    if (!KindPresenter.isEmptyBooks(kindPresenter, kindPresenter.bookList)) {
                        GlobleApplication globleApplication = GlobleApplication.instance;
                        ObjectDiskCache.getInstance().putObject(str, kindPresenter.bookList);
                    }
                }
                // Cleared only after the response is handled, so loadKindBooks accepts its next
                // request only from this point on.
                kindPresenter.loading = false;
                return;
            default:
                BQBookList bQBookList = (BQBookList) t;
                KindTagPresenter kindTagPresenter = (KindTagPresenter) basePresenter2;
                kindTagPresenter.bookList = bQBookList;
                // Without the flag, this mode writes the response to cache for every page, even
                // when it is null or empty; mode 0 writes only a non-empty first page.
                if (!z) {
                    if (bQBookList != null) {
                        List<KindBook> bookList = bQBookList.books;
                        if (bookList != null && !bookList.isEmpty()) {
                            ((KindTagActivity) kindTagPresenter.view).loadKindLoaded(kindTagPresenter.bookList, i == 0);
                        } else {
                            ((KindTagActivity) kindTagPresenter.view).resetBookList();
                        }
                    } else {
                        ((KindTagActivity) kindTagPresenter.view).resetBookList();
                    }
                    GlobleApplication globleApplication = GlobleApplication.instance;
                    ObjectDiskCache.getInstance().putObject(str, kindTagPresenter.bookList);
                } else {
                    ((KindTagActivity) kindTagPresenter.view).loadKindLoaded(bQBookList, i == 0);
                }
                kindTagPresenter.loading = false;
                return;
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (mode) {
            case 0:
                KindPresenter kindPresenter = (KindPresenter) presenter;
                kindPresenter.loading = false;
                // After a failure of the first page, the list the presenter still holds is shown,
                // which is the cached one read before the request. Without books, or when a later
                // page failed, only the loading indicator is hidden.
                if (page != 0 || KindPresenter.isEmptyBooks(kindPresenter, kindPresenter.bookList)) {
                    ((KindBookActivity) kindPresenter.view).hideLoading();
                } else {
                    ((KindBookActivity) kindPresenter.view).loadKindLoaded(kindPresenter.bookList, page == 0);
                }
                return;
            default:
                // Same rule as mode 0: the list read from cache in loadTagBooks is shown again
                // only for a first page that has books; otherwise only the loading indicator is
                // hidden.
                KindTagPresenter kindTagPresenter = (KindTagPresenter) presenter;
                kindTagPresenter.loading = false;
                BQBookList bQBookList = kindTagPresenter.bookList;
                if (page == 0 && bQBookList != null && bQBookList.books != null && !bQBookList.books.isEmpty()) {
                    ((KindTagActivity) kindTagPresenter.view).loadKindLoaded(kindTagPresenter.bookList, page == 0);
                } else {
                    ((KindTagActivity) kindTagPresenter.view).hideLoading();
                }
                return;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The presenter's release disposes this CompositeDisposable, which cancels the request
        // when the view detaches.
        switch (mode) {
            case 0:
                ((KindPresenter) presenter).disposable.add(disposable);
                break;
            default:
                ((KindTagPresenter) presenter).disposable.add(disposable);
                break;
        }
    }
}
