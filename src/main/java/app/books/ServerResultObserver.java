/*
 * Receives upload results without acting on them: onNext only casts the value to ServerResult in
 * every case, and onError, onSubscribe and the private helpers have empty bodies.
 */
package app.books;

import com.garreza.zznovel.books.up.ServerResult;

import app.reader.util.SimpleObserver;

public final class ServerResultObserver extends SimpleObserver {

    /**
     * Given by the caller, for example 2 from BookDetailPresenter.syncBooks; each value only picks
     * a case that casts.
     */
    public final int type;

    public ServerResultObserver(int type) {
        this.type = type;
    }

    private void onSubscribeStart(io.reactivex.disposables.Disposable disposable) {
    }

    private void onSubscribeRetry(io.reactivex.disposables.Disposable disposable) {
    }

    private void onSubscribeEnd(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public final void onNext(Object o) {
        switch (type) {
            case 0:
                // A value of another type fails this cast with ClassCastException.
                ServerResult type = (ServerResult) o;
                break;
            case 1:
                ServerResult type2 = (ServerResult) o;
                break;
            default:
                ServerResult type3 = (ServerResult) o;
                break;
        }
    }

    private void onFailureStart(Throwable throwable) {
    }

    private void onFailureRetry(Throwable throwable) {
    }

    private void onFailureEnd(Throwable throwable) {
    }

    @Override
    public final void onError(Throwable e) {
    }

}
