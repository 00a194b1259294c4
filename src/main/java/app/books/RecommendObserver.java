/*
 * Receives a ranking list for RecommendPresenter. A response with books replaces the presenter's
 * topRoot and schedules a CacheWriteTask to store it. Nothing is shown until completion or error;
 * at that point the fragment shows the current topRoot, whether fresh or cached, or its empty
 * state.
 */
package app.books;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.garreza.zznovel.books.TopRoot;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.view.fragment.RecommendSonFragment;

public final class RecommendObserver implements Observer {

    public final RecommendPresenter presenter;
    public final String type;
    public final int page;

    public RecommendObserver(RecommendPresenter recommendpresenter, String str, int i) {
        presenter = recommendpresenter;
        type = str;
        page = i;
    }

    @Override
    public void onComplete() {
        RecommendPresenter recommendpresenter = presenter;
        TopRoot topRoot = recommendpresenter.topRoot;
        // On completion, nothing is shown when the presenter has no view.
        if (recommendpresenter.view == null) return;
        if (topRoot == null || topRoot.books == null) {
            ((RecommendSonFragment) recommendpresenter.view).showEmpty();
        } else {
            ((RecommendSonFragment) recommendpresenter.view).showBooks(topRoot);
        }
    }

    @Override
    public void onError(Throwable th) {
        RecommendPresenter recommendpresenter = presenter;
        TopRoot topRoot = recommendpresenter.topRoot;
        if (topRoot == null || topRoot.books == null) {
            ((RecommendSonFragment) recommendpresenter.view).showEmpty();
        } else {
            ((RecommendSonFragment) recommendpresenter.view).showBooks(topRoot);
        }
    }

    @Override
    public void onNext(Object t) {
        TopRoot topRoot = (TopRoot) t;
        // A response without books is dropped, so the cached topRoot is the one shown at
        // completion.
        if (topRoot == null || topRoot.books == null) {
            return;
        }

        presenter.topRoot = topRoot;

        String str = type;
        int i = page;

        // type and page rebuild the cache key that loadTop read from.
        CacheWriteTask task = new CacheWriteTask(this, str, i);

        HandlerUtils.execute(task);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
