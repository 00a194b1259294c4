/*
 * Loads one page of a ranking type. The TopRoot cached under KEY_BANDDAN plus type and page is
 * shown first, then a request starts whose RecommendObserver shows and caches the result.
 */
package app.books;

import contract.RecommendView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.ApiService;
import app.net.RetrofitProvider;
import io.reactivex.schedulers.Schedulers;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.TopRoot;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.fragment.RecommendSonFragment;

public final class RecommendPresenter extends BasePresenter2 {

    public TopRoot topRoot;

    @Override
    public void release() {
    }

    public void loadTop(int page, String recomtype) {
        GlobleApplication globleApplication = GlobleApplication.instance;
        ObjectDiskCache objectDiskCache = ObjectDiskCache.getInstance();

        String key = "KEY_BANDDAN" + recomtype + page;
        TopRoot top = (TopRoot) objectDiskCache.getObject(key);
        // Assigned even when null, so the observer can tell whether a cached list exists to fall
        // back on.
        topRoot = top;
        if (top != null && top.books != null) {
            RecommendView recommendsonfragment = (RecommendView) view;
            ((RecommendSonFragment) recommendsonfragment).showBooks(topRoot);
        }

        // When a cached list exists, showBooks runs twice: once here and once on completion, with
        // either the new or the kept data.
        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .getTopBooks(recomtype, page, CommonUtils.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendObserver(this, recomtype, page));
    }

    public RecommendPresenter() {
        super(0);
    }
}
