/*
 * Presents the category browsing screen. loadKindType fills in the category types, and
 * loadKindBooks pages through the books of one category. Each method first shows any value found
 * in the disk cache, then starts a request whose observer updates the KindBookActivity view and
 * the cache. The loading flag, set here and cleared by BookListObserver, lets through one book
 * request at a time. disposable collects the subscriptions so release can cancel them.
 */
package app.books;

import contract.BookListView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import app.net.ApiService;
import app.net.RetrofitProvider;
import io.reactivex.schedulers.Schedulers;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.KindBook;
import com.garreza.zznovel.books.KindBookList;
import com.garreza.zznovel.books.KindType;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.activity.KindBookActivity;

import java.util.List;

public final class KindPresenter extends BasePresenter2 {

    public KindBookList bookList;
    public CompositeDisposable disposable;
    public boolean loading;
    public KindType kindType;

    /**
     * Treats a null list, null books and an empty books list all as empty; BookListObserver uses
     * this to choose between resetting the view and showing the list.
     */
    public static boolean isEmptyBooks(KindPresenter kindpresenter, KindBookList kindBookList) {
        // Throws NullPointerException when the presenter is null; the presenter is not otherwise
        // used.
        kindpresenter.getClass();
        if (kindBookList == null) {
            return true;
        }
        List<KindBook> books = kindBookList.books;
        return books == null || books.isEmpty();
    }

    @Override
    public void release() {
        disposable.dispose();
    }

    public void loadKindType() {
        ObjectDiskCache objectDiskCache = ObjectDiskCache.getInstance();

        GlobleApplication globleApplication = GlobleApplication.instance;

        KindType ktype = (KindType) objectDiskCache.getObject("KEY_TKIND");
        kindType = ktype;
        // Cached types are shown only when both the female and male lists exist, the same test
        // KindTypeObserver applies.
        if (ktype != null && ktype.female != null && ktype.male != null) {
            BookListView bookListView = (BookListView) view;
            ((KindBookActivity) bookListView).loadKindTypeLoaded(ktype);
        }

        RetrofitProvider.buildRetrofit()
                .create(ApiService.class)
                .getKindTypes(CommonUtils.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KindTypeObserver(this));
    }

    public void loadKindBooks(String catKey, String filterKey, String sex, boolean z, int i, int page, int pageSize) {
        // A call made while a request is running is dropped, not queued; BookListObserver clears
        // the flag in onNext and onError.
        if (loading) {
            return;
        }
        loading = true;

        bookList = null;

        String o1 = com.facebook.appevents.cloudbridge.c.o(catKey);
        String o2 = com.facebook.appevents.cloudbridge.c.o(filterKey);
        String o3 = com.facebook.appevents.cloudbridge.c.o(sex);
        // The key leaves out page, so all pages of one category share one entry; for i = 3 the key
        // starts with KEY_KINDBOOK_3_, followed by the three converted values joined by
        // underscores.
        String cacheKey = "KEY_KINDBOOK_" + i + "_" + o1 + "_" + o2 + "_" + o3;

        GlobleApplication globleApplication = GlobleApplication.instance;

        KindBookList kindbooklist = (KindBookList) ObjectDiskCache.getInstance().getObject(cacheKey);
        bookList = kindbooklist;

        // When z is false, a non-empty cached list is drawn before the request for the first page;
        // z is then passed on as the observer's flag.
        if (!z && page == 0 && kindbooklist != null && kindbooklist.books != null && !kindbooklist.books.isEmpty()) {
            ((KindBookActivity) view).loadKindLoaded(bookList, true);
        }

        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .getKindBooks(i, o1, o2, o3, page, pageSize, CommonUtils.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookListObserver(this, z, page, cacheKey, 0));
    }

    public KindPresenter() {
        super(0);
    }
}
