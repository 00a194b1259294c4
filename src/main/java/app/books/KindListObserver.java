/*
 * Receives a category's kind list for KindListPresenter. A response with data replaces the
 * presenter's list, is shown on the fragment and is cached. On failure, the fragment shows
 * whatever list the presenter read from cache, or its empty state.
 */
package app.books;

import contract.KindSonView;
import app.reader.util.SimpleObserver;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.KindList;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.fragment.KindSonFragment;

public final class KindListObserver extends SimpleObserver {

    public final KindListPresenter presenter;
    /**
     * Part of the cache key: id 7 writes KEY_KIND7, which is the key loadKindList reads.
     */
    public final int kindId;

    public KindListObserver(KindListPresenter kindListPresenter, int i) {
        presenter = kindListPresenter;
        kindId = i;
    }

    @Override
    public void onError(Throwable th) {
        KindListPresenter kindListPresenter = presenter;
        KindList kindList = kindListPresenter.kindList;
        // With no usable cached list, the fragment shows its empty state.
        if (kindList == null || kindList.data == null) {
            ((KindSonFragment) kindListPresenter.view).showEmpty();
            return;
        }

        ((KindSonFragment) kindListPresenter.view).showKindList(kindList);
    }

    @Override
    public void onNext(Object t) {
        KindList kkindList = (KindList) t;
        // A null response, or one without data, is ignored, so the cached list stays on screen.
        if (kkindList != null) {
            if (kkindList.data != null) {
                KindListPresenter kindListPresenter = presenter;
                kindListPresenter.kindList = kkindList;
                KindSonView kindSonView = (KindSonView) kindListPresenter.view;
                ((KindSonFragment) kindSonView).showKindList(kkindList);

                GlobleApplication globleApplication = GlobleApplication.instance;
                ObjectDiskCache objectDiskCache = ObjectDiskCache.getInstance();
                objectDiskCache.putObject("KEY_KIND" + kindId, kindListPresenter.kindList);
            }
        }
    }
}
