/*
 * Handles the chapter-list reply for BookDetailPresenter. Code 304 binds the local chapters. Code
 * 0 with data caches the reply, turns the filtered chapters into Zhang entries for the presenter,
 * updates the book and binds the view. Any other reply uses the local chapters or shows an error
 * with the server message. Each subscription goes into the presenter's disposable, so detachView
 * cancels it.
 */
package app.books;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.ChapterList;
import com.garreza.zznovel.helper.ChapterHelper;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.view.activity.ZhuActivity;

import app.reader.util.SimpleObserver;
import app.tasks.CacheRunnable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public final class ChapterListObserver extends SimpleObserver {

    public final BookDetailPresenter presenter;

    public ChapterListObserver(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Requires presenter.disposable to be set before the request subscribes.
        presenter.disposable.add(d);
    }

    @Override
    public final void onNext(Object o) {
        ChapterList data = (ChapterList) o;
        Objects.toString(data);
        int code = data.getCode();
        BookDetailPresenter p = presenter;
        if (code == 304) {
            // catalogue unchanged on the server, show the local chapters
            ZhuActivity v = (ZhuActivity) p.view;
            Book book = p.book;
            v.bindBookData(book, p.chapters);
            return;
        }
        if (data.getCode() == 0 && data.getData() != null) {
            ChapterList.Data chapterData = data.getData();
            // The whole reply data goes to CacheRunnable mode 6 on AsyncTask's executor before the
            // chapters are converted.
            AsyncTask.execute(new CacheRunnable(6, this, chapterData));
            List<ChapterList.Data.Chapter> chapters = data.getData().getChapters();
            // Only chapters kept by filterValidChapters are converted; if none remain, the else
            // branch binds the local chapters instead.
            chapters = ChapterHelper.filterValidChapters(chapters);
            if (chapters != null && !chapters.isEmpty()) {
                int size = chapters.size();
                List capacity = new ArrayList(size);
                // Each Zhang takes the chapter's key, number and title, the shared chapter URL and
                // the book id, and setCurrIndex gives its place in the filtered list, so three
                // kept chapters get 0, 1 and 2.
                for (int i = 0; i < chapters.size(); i++) {
                    ChapterList.Data.Chapter chapter = chapters.get(i);
                    Zhang zhang = new Zhang();
                    zhang.chapterHashCode = chapter.getOnlyKey();
                    zhang.baseUrl = chapterData.getChapterUrl();
                    zhang.bookId = p.book._id;
                    zhang.tit = chapter.getTit();
                    zhang.uniqueId = chapter.getNum();
                    zhang.setCurrIndex(i);
                    capacity.add(zhang);
                }
                p.chapters = capacity;
                if (p.chapters.isEmpty()) {
                    ZhuActivity v = (ZhuActivity) p.view;
                    v.showError();
                    return;
                }
                // The book's chapter position is synced to the new list, realSize takes its count
                // and hasUp is cleared before CacheRunnable mode 4 caches the list.
                ChapterHelper.syncCurrentChapter(p.book, p.chapters);
                p.book.realSize = p.chapters.size();
                p.book.hasUp = false;
                AsyncTask.execute(new CacheRunnable(4, p, p.chapters = p.chapters));
                Book book = p.book;
                // A book without a name shows the error even though the chapters were built and
                // queued for caching.
                if (book == null || TextUtils.isEmpty(book.getBookName())) {
                    ZhuActivity v = (ZhuActivity) p.view;
                    v.showError();
                    return;
                }
                ZhuActivity v = (ZhuActivity) p.view;
                Book book1 = p.book;
                v.bindBookData(book1, p.chapters);
            } else {
                if (p.chapters.isEmpty()) {
                    ZhuActivity v = (ZhuActivity) p.view;
                    v.showError();
                    return;
                }
                ZhuActivity v = (ZhuActivity) p.view;
                Book book = p.book;
                v.bindBookData(book, p.chapters);
            }
            return;
        }
        // Reached for any other code or code 0 without data. With no local chapters, the server
        // message is toasted, or a fallback string if the message is empty, and the error view
        // shows.
        if (p.chapters.isEmpty()) {
            if (!TextUtils.isEmpty(data.getMsg())) {
                CommonUtils.showToastMessage(data.getMsg());
            } else {
                CommonUtils.showToastMessage(GlobleApplication.getStringFromTopActivity(R.string.book_no_data_isempty_zhuxian));
            }
            ZhuActivity v = (ZhuActivity) p.view;
            v.showError();
            return;
        }
        ZhuActivity v = (ZhuActivity) p.view;
        Book book = p.book;
        v.bindBookData(book, p.chapters);
    }

    @Override
    public final void onError(Throwable e) {
        BookDetailPresenter p = presenter;
        // A failed request still leaves a usable screen when local chapters exist.
        if (p.chapters != null && !p.chapters.isEmpty()) {
            ZhuActivity v = (ZhuActivity) p.view;
            Book book = p.book;
            v.bindBookData(book, p.chapters);
            return;
        }
        ZhuActivity v = (ZhuActivity) p.view;
        v.showError();
    }
}
