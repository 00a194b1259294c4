/*
 * Callback object for ZhuActivity. Cancelling a two-button prompt finishes the activity.
 * Confirming adds the current book to the shelf, subject to a 2000-book cap, and starts a
 * background cache task.
 */
package com.garreza.zznovel.view.activity;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import app.dialog.TwoButtonCallback;
import app.books.BookDetailPresenter;
import app.tasks.CacheRunnable;
import com.garreza.zznovel.R;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.CommonUtils;

public final class ZhuActivityPresenter implements TwoButtonCallback {
    public final ZhuActivity activity;

    public ZhuActivityPresenter(ZhuActivity zhuActivity) {
        this.activity = zhuActivity;
    }

    @Override
    public void cancel() {
        this.activity.finish();
    }

    public void toggleSettings() {
        ZhuActivity zhuActivity = this.activity;
        // Toggles on rootSetting's visibility: visible hides the controls, anything else shows
        // them.
        if (zhuActivity.rootSetting.getVisibility() == View.VISIBLE) {
            zhuActivity.hideControls();
        } else {
            zhuActivity.showControls();
        }
    }

    /** Called after a long press has picked a character of the page. */
    public void onTextSelected() {
    }

    public void requireContentPage() {
        ZhuActivity zhuActivity = this.activity;
        // Throws NullPointerException when contentPage is null.
        Objects.requireNonNull(zhuActivity.contentPage);
    }

    @Override
    public void onConfirm() {
        // the shelf holds at most 2000 books
        if (BookStore.countBooks() >= 2000) {
            CommonUtils.showToast(R.string.morethan100);
            // At the cap the book is not added; a toast shows and the activity closes.
            this.activity.finish();
            return;
        }
        // syncBooks takes a list, so the single book is wrapped in one.
        ArrayList arrayList = new ArrayList();
        ZhuActivity zhuActivity = this.activity;
        arrayList.add(((BookDetailPresenter) zhuActivity.presenter).book);
        ((BookDetailPresenter) zhuActivity.presenter).syncBooks(arrayList);
        DelayedActionTask task = new DelayedActionTask(this, 4);
        BookDetailPresenter detailPresenter = (BookDetailPresenter) zhuActivity.presenter;
        // The cache task runs on AsyncTask's executor and only when the presenter holds a book.
        if (detailPresenter.book != null) {
            AsyncTask.execute(new CacheRunnable(5, detailPresenter, task));
        }
    }
}
