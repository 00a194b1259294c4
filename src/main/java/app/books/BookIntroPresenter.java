/*
 * Loads a book's introduction and its recommended books with two requests, combines the two
 * results into one value and hands it to a DataObserver on the main thread.
 */
package app.books;

import app.dialog.DataObserver;
import contract.BookIntroView;
import I0.ResultConsumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.ApiService;
import app.net.RetrofitProvider;
import io.reactivex.schedulers.Schedulers;
import com.garreza.zznovel.books.BookIntro;
import com.garreza.zznovel.helper.CommonUtils;

public final class BookIntroPresenter extends BasePresenter2 implements BookIntroView {

    public BookIntro intro;

    @Override
    public void release() {
    }

    public void loadIntro(String bookId) {
        Observable bookIntroObservable = RetrofitProvider.buildRetrofit()
                .create(ApiService.class)
                .getBookIntro(bookId, CommonUtils.language)
                .map(new ResultConsumer(1))
                .onErrorReturn(new ResultConsumer(2));
        Observable recomListObservable = RetrofitProvider.buildRetrofit()
                .create(ApiService.class)
                .getRecommendBooks(bookId, CommonUtils.language);
        // zip emits only after both requests have produced a value. onErrorReturn turns an intro
        // failure into an ordinary item, but the recommendations request has no such handler, so
        // its failure ends the zip with an error. subscribeOn runs both requests on the io
        // scheduler, and observeOn delivers the result on the main thread.
        Observable.zip(bookIntroObservable, recomListObservable, new ResultConsumer(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver(this, 1));
    }

    /**
     * Uses the int constructor, so view is not assigned here.
     */
    public BookIntroPresenter() {
        super(0);
    }
}
