package com.garreza.zznovel.view.activity;

import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.BookRoot;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Handles the book list fetched during splash. An error goes straight to the main activity, and so
 * does every response, with or without a data list.
 */
public final class SplashBookObserver implements Observer<Object> {
    public final SplashActivity activity;


    public SplashBookObserver(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSubscribe(Disposable disposable) {
    }


    @Override
    public final void onError(Throwable throwable) {
        activity.startMainActivity();
    }


    @Override
    public final void onNext(Object o) {
        BookRoot response = (BookRoot) o;
        // A null response or a null data list stores nothing, and the main activity still starts.
        if (response != null) {
            List<Book> bookList;
            bookList = response.data;
            if (bookList != null) {
                for (int k = 0; k < bookList.size(); k++) {
                    Book bookchild = bookList.get(k);
                    String bookName = bookchild.bookName;
                    String bookId = bookchild._id;
                    int sortNewChapter = bookchild.hasRead;
                    // Only a read position above 1 marks the book as read and moves its current
                    // position there. Smaller values are still saved below.
                    if (sortNewChapter > 1) {
                        bookchild.currChar = sortNewChapter;
                        bookchild.readed = true;
                    }

                    CommonUtils.saveChapterIndex(sortNewChapter, bookId);

                }
                BookStore.saveBooks(bookList);

                // These flags are written only after the books are stored, just before leaving
                // splash.
                PrefsHolder.getInstance().putBoolean("RECOMMENDONCE", true);
                PrefsHolder.getInstance().putString("SYNC_STATUS", "-1");
            }
        }
        activity.startMainActivity();
    }


    @Override
    public final void onComplete() {
    }
}
