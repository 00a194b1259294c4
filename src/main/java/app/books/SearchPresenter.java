/*
 * Drives the search screen. loadHotKeys shows the cached hot keywords for a sex value and fetches
 * fresh ones. search requests pages of results by offset. page, loading and searchDisposable are
 * shared with SearchObserver, which advances page and clears loading.
 */
package app.books;

import app.dialog.DataObserver;
import contract.SearchView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.net.ApiService;
import app.net.RetrofitProvider;
import io.reactivex.schedulers.Schedulers;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.HotKeys;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.activity.SearchActivity;

public final class SearchPresenter extends BasePresenter2 {

    public HotKeys hotKeys;
    /**
     * Zero-based page of results; SearchObserver increments it after each non-empty page.
     */
    public int page;
    public boolean loading;
    public Disposable searchDisposable;
    public int sex;

    @Override
    public void release() {
    }

    /**
     * The cache key is built from the sex argument, the same value the request uses.
     */
    public void loadHotKeys(int sex) {
        this.sex = sex;
        String key = "KEY_SEARCHHOT" + sex;


        GlobleApplication globleApplication = GlobleApplication.instance;

        HotKeys hkey = (HotKeys) ObjectDiskCache.getInstance().getObject(key);
        hotKeys = hkey;
        if (hkey != null && hkey.data != null) {
            SearchView searchView = (SearchView) view;
            ((SearchActivity) searchView).showHotKeys(hkey);
        }

        // The response goes to a DataObserver; until it replaces hotKeys, the field holds the
        // cached value.
        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .getHotKeys(sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver(this, 2));
    }

    public void search(String keyword, String shownWord, boolean clear) {
        // A clearing search restarts at page 0 and disposes any running request, so loading never
        // blocks it; a search that does not clear is dropped while another is in flight.
        if (clear) {
            page = 0;
            Disposable disposable = searchDisposable;
            if (disposable != null && !disposable.isDisposed()) {
                searchDisposable.dispose();
            }
        } else if (loading) {
            return;
        }

        loading = true;
        // The offset counts results: page 2 gives 40, which skips two pages of 20.
        int offset = page * 20;
        // Only the keyword sent in the request is trimmed; the shown word reaches the observer
        // unchanged.
        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .search(keyword.trim(), CommonUtils.language, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchObserver(this, clear, shownWord));
    }

    public SearchPresenter() {
        super(0);
    }
}
