/*
 * Shows a category's cached kind list right away, then requests a fresh list, which
 * KindListObserver shows and caches.
 */
package app.books;

import contract.KindSonView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.ApiService;
import app.net.RetrofitProvider;
import io.reactivex.schedulers.Schedulers;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.KindList;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.fragment.KindSonFragment;

public final class KindListPresenter extends BasePresenter2 {

    public KindList kindList;

    @Override
    public void release() {
    }

    public void loadKindList(int kindId) {

        GlobleApplication globleApplication = GlobleApplication.instance;
        ObjectDiskCache objectDiskCache = ObjectDiskCache.getInstance();
        // Assigned even when null, so KindListObserver.onError can tell whether there is a list to
        // fall back to.
        KindList kList = (KindList) objectDiskCache.getObject("KEY_KIND" + kindId);
        kindList = kList;
        if (kList != null) {
            KindSonView kindSonView = (KindSonView) view;
            ((KindSonFragment) kindSonView).showKindList(kList);
        }
        // The request runs on the io scheduler and its result arrives on the main thread. When a
        // cached list exists, the fragment is drawn twice: once from cache and once from the
        // response.
        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .getKindList(kindId, CommonUtils.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KindListObserver(this, kindId));
    }

    public KindListPresenter() {
        super(0);
    }
}
