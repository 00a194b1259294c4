/*
 * Loads one hot-list page by index. A copy cached on disk is bound to HotSubFragment at once. The
 * list is then requested from the server, and the reply goes to LastPageSubscriber with this
 * index.
 */
package app.books;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.HotRoot;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.fragment.HotSubFragment;

import app.net.ApiService;
import app.net.RetrofitProvider;
import contract.LastPageSubscriber;

public final class HotListPresenter extends BasePresenter2 {

    public HotRoot hotRoot;

    @Override
    public final void detachView() {

    }

    public final void loadHotList(int index) {
        GlobleApplication app = GlobleApplication.instance;
        // The key joins the prefix and index, so index 2 reads "KEY_HOTLIST2"; a miss leaves
        // hotRoot null and only the network reply fills the view.
        String key = "KEY_HOTLIST" + index;
        ObjectDiskCache cache = ObjectDiskCache.getInstance();
        hotRoot = (HotRoot) cache.getObject(key);
        if (hotRoot != null) {
            ((HotSubFragment) view).bindData(hotRoot);
        }
        RetrofitProvider.buildRetrofit()
                .create(ApiService.class)
                .fetchHotList(index, CommonUtils.language)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LastPageSubscriber(this, index, 1));
    }

    public HotListPresenter() {
        super(0);
    }

}
