/*
 * Drives the book detail screen. handleIntent looks the book up in BookCache by the "BKKEY" extra.
 * loadChapters binds any locally stored chapters, records the visit in history, then requests the
 * chapter list and hands the reply to ChapterListObserver. That observer shares this presenter's
 * book and chapters fields and replaces chapters when a fresh catalogue arrives. syncBooks uploads
 * each book's saved chapter progress, and detachView disposes the subscriptions the observer adds
 * to disposable.
 */
package app.books;

import android.content.Intent;
import android.text.TextUtils;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.up.ServerPost;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.HistoryStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.DateFormats;
import com.garreza.zznovel.view.activity.ZhuActivity;

import app.net.ApiService;
import app.net.RemoteApi;
import app.net.RetrofitProvider;
import app.reader.ChapterPageLoader;
import app.reader.util.BookCache;
import app.reader.util.ChapterFiles;
import contract.DataHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BookDetailPresenter extends BasePresenter2 implements DataHolder {

    public Book book;
    public List chapters;
    /**
     * ChapterListObserver.onSubscribe adds to this without a null check, so it must be set before
     * a chapter request subscribes.
     */
    public io.reactivex.disposables.CompositeDisposable disposable;

    @Override
    public final void detachView() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Requires book to be set; handleIntent calls this only after a non-null lookup.
     */
    public final void loadChapters() {
        chapters = ChapterFiles.loadChapters(book.get_id());
        boolean hasBook = BookStore.hasBook(book._id);
        ZhuActivity v = (ZhuActivity) view;
        // Tells the view whether BookStore already holds this book.
        v.isBookLoaded = hasBook;
        v.setTitleText(book.bookName);
        book.readTime = DateFormats.currentDate();
        book.readMills = System.currentTimeMillis();
        HistoryStore.addHistory(book);
        // Local chapters are bound before the request, so the screen fills without network;
        // ChapterListObserver binds again once the reply arrives.
        if (chapters != null && !chapters.isEmpty()) {
            ZhuActivity v3 = (ZhuActivity) view;
            v3.bindBookData(book, chapters);
        }
        // without local chapters no cache code is sent, so the full catalogue is requested
        String catalogueCacheCode = chapters != null && !chapters.isEmpty() ?
                book.catalogueCacheCode : "";
        Book book = this.book;
        String bookId = book._id;
        String keyDefault = GlobleApplication.instance.getPackageName();
        int chapterParam = 1;
        String language = CommonUtils.language;
        // The request runs on the io scheduler and its reply is delivered on the main thread,
        // where ChapterListObserver touches the view.
        RetrofitProvider.buildRetrofit()
                .create(ApiService.class)
                .fetchChapterList(bookId, keyDefault, "" + chapterParam, language, catalogueCacheCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChapterListObserver(this));
    }

    public final void handleIntent(Intent intent) {
        String bookId = intent.getStringExtra("BKKEY");
        if (!TextUtils.isEmpty(bookId)) {
            BookCache.getInstance();
            book = (Book) BookCache.bookMap.get(bookId);
            ZhuActivity v2 = (ZhuActivity) view;
            Book b = book;
            if (b != null) {
                // A chapter loader the view already has is pointed at the looked-up book, so page
                // loading uses the same object.
                ChapterPageLoader loader = v2.chapterLoader;
                if (loader != null) {
                    loader.book = b;
                }
            }
        }
        // An empty extra leaves book as it was, so a book from an earlier intent still loads; a
        // cache miss sets it to null and returns here.
        if (book == null) {
            return;
        }
        loadChapters();
    }

    /**
     * Builds one ServerPost per book with type 0 and the chapter index saved for its id. A null or
     * empty list still uploads an empty list. The result goes to ServerResultObserver with type 2.
     */
    public final void syncBooks(List list) {
        List list2 = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Book book = (Book) iterator.next();
                ServerPost post = new ServerPost();
                post.zs_id = book._id;
                post.chapter = CommonUtils.loadChapterProgress(post.zs_id).chapterIndex;
                post.type = 0;
                list2.add(post);
            }
        }
        RemoteApi.uploadList(list2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ServerResultObserver(2));
    }

    public BookDetailPresenter() {
        super(0);
    }
}
