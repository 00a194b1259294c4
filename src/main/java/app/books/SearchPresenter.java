package app.books;

import G.DataObserver;
import I.SearchView;
import O1.AndroidSchedulers;
import P1.Disposable;
import T.ApiService;
import T.RetrofitProvider;
import X1.IoScheduler;
import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.HotKeys;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.activity.SearchActivity;

public final class SearchPresenter extends BasePresenter2 {

    public HotKeys hotKeys;
    public int page;
    public boolean loading;
    public Disposable searchDisposable;

    @Override
    public void release() {
    }

    /**
     * The cache key is built from AppLocalSet.isSexMan(), while the request uses the sex argument,
     * so the cached and fetched lists may belong to different keys.
     */
    public void loadHotKeys(int sex) {
        String key = "KEY_SEARCHHOT" + AppLocalSet.isSexMan();


        GlobleApplication globleApplication = GlobleApplication.instance;

        HotKeys hkey = (HotKeys) ObjectDiskCache.getInstance().getObject(key);
        hotKeys = hkey;
        if (hkey != null && hkey.data != null) {
            SearchView searchView = (SearchView) view;
            ((SearchActivity) searchView).showHotKeys(hkey);
        }

        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .getHotKeys(sex)
                .subscribeOn(IoScheduler.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver(this, 2));
    }

    public void search(String keyword, String lanuage, boolean clear) {
        // A clearing search restarts at page 0 and disposes the in-flight search even while
        // loading. Without clear, calls made while loading are dropped.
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
        // Pages hold 20 results, so page 2 requests offset 40.
        int offset = page * 20;
        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .search(keyword.trim(), CommonUtils.language, offset)
                .subscribeOn(IoScheduler.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchObserver(this, clear, lanuage));
    }

    public SearchPresenter() {
        super(0);
    }
}
