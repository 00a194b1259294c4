/*
 * Pages through the books of one tag in the same way as KindPresenter. A cached first page is
 * shown at once, the loading flag lets through one request at a time, and BookListObserver in mode
 * 1 shows, caches and finishes each response.
 */
package app.books;

import contract.KindTagView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import app.net.ApiService;
import app.net.RetrofitProvider;
import io.reactivex.schedulers.Schedulers;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.BQBookList;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.activity.KindTagActivity;

public final class KindTagPresenter extends BasePresenter2 {

    public BQBookList bookList;
    public CompositeDisposable disposable;
    public boolean loading;

    @Override
    public void release() {
        disposable.dispose();
    }

    /**
     * When fromCache is true, this method skips the early cached display, and the observer skips
     * the empty check and the cache write.
     */
    public void loadTagBooks(String str, int index, String str2, int page, int pageSize, boolean fromCache) {
        if (loading) {
            return;
        }
        loading = true;
        bookList = null;

        String str4 = com.facebook.appevents.cloudbridge.c.o(str2);
        String str3 = com.facebook.appevents.cloudbridge.c.o(str);

        // The parts are joined with no separator and no page; index 2 gives KEY_KINDTAGBOOK2,
        // followed by the converted str, then the converted str2.
        String cacheKey = "KEY_KINDTAGBOOK" + index + str3 + str4;

        GlobleApplication globleApplication = GlobleApplication.instance;
        BQBookList bQBookList = (BQBookList) ObjectDiskCache.getInstance().getObject(cacheKey);
        bookList = bQBookList;
        if (!fromCache && page == 0 && bQBookList != null && bQBookList.books != null && !bQBookList.books.isEmpty()) {
            KindTagView kindTagView = (KindTagView) view;
            ((KindTagActivity) kindTagView).loadKindLoaded(bookList, true);
        }
        // Mode 1 makes BookListObserver treat the presenter as a KindTagPresenter and the response
        // as a BQBookList.
        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .getTagBooks(index, str4, str3, page, pageSize, CommonUtils.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookListObserver(this, fromCache, page, cacheKey, 1));
    }

    public KindTagPresenter() {
        super(0);
    }
}
