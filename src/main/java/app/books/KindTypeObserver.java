/*
 * Handles the category-type response for KindPresenter. A result with both female and male lists
 * is shown and cached under KEY_TKIND; any other result only hides the loading state. On failure,
 * it shows the types read from cache again, if they are complete.
 */
package app.books;

import contract.BookListView;
import io.reactivex.disposables.Disposable;
import app.reader.util.SimpleObserver;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.KindType;
import com.garreza.zznovel.books.KindTypeList;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.activity.KindBookActivity;

public final class KindTypeObserver extends SimpleObserver {

    public final KindPresenter presenter;

    public KindTypeObserver(KindPresenter kindpresenter) {
        presenter = kindpresenter;
    }

    @Override
    public void onError(Throwable th) {
        KindPresenter kindpresenter = presenter;
        KindType kindtype = kindpresenter.kindType;
        if (kindtype == null || kindtype.female == null || kindtype.male == null) {
            ((KindBookActivity) kindpresenter.view).hideKindLoading();
            return;
        }
        BookListView bookListView = (BookListView) kindpresenter.view;
        ((KindBookActivity) bookListView).loadKindTypeLoaded(kindtype);
    }

    @Override
    public void onNext(Object t) {
        KindType kindTypeList = ((KindTypeList) t).data;
        KindPresenter kindpresenter = presenter;
        // Assigned before the check, so an incomplete response also replaces the presenter's
        // cached types.
        kindpresenter.kindType = kindTypeList;
        if (kindTypeList == null || kindTypeList.female == null || kindTypeList.male == null) {
            ((KindBookActivity) kindpresenter.view).hideKindLoading();
            return;
        }
        BookListView bookListView = (BookListView) kindpresenter.view;
        ((KindBookActivity) bookListView).loadKindTypeLoaded(kindTypeList);

        GlobleApplication globleApplication = GlobleApplication.instance;

        // Written only for a complete response and only after the view is updated, so an
        // incomplete response never overwrites the cache.
        ObjectDiskCache.getInstance().putObject("KEY_TKIND", kindpresenter.kindType);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Adds the subscription to the presenter's CompositeDisposable, so release also cancels
        // this request.
        presenter.disposable.add(disposable);
    }
}
