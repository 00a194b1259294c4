/*
 * Applies a new chapter catalogue in two steps, chosen by mode. Mode 0 deletes the book's stored
 * chapters and then posts a mode 1 copy through HandlerUtils.handler with no delay. Any other mode
 * swaps the list into the activity, the presenter and the chapter adapter, and updates the book's
 * size and current chapter name. It then moves the page loader to the book's current chapter and
 * page.
 */
package app.reader;

import app.tasks.CacheRunnable;
import app.tasks.ChapterRefreshTask;

import android.os.AsyncTask;

import com.garreza.zznovel.R;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.recyler.adapter.ReadFlagAdapter;
import com.garreza.zznovel.view.activity.ZhuActivity;

import app.books.BookDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public final class ChapterListUpdater implements Runnable {
    public final ArrayList chapters;
    public final boolean showToast;
    public final ChapterListObserver catalogueTask;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BookStore.deleteChaptersByBookId(this.catalogueTask.reader.book._id);
                ChapterListUpdater deleteTask = new ChapterListUpdater(this.catalogueTask, this.chapters, this.showToast, 1);
                HandlerUtils.handler.postDelayed(deleteTask, 0L);
                break;
            default:
                ZhuActivity reader = this.catalogueTask.reader.activity;
                List oldChapters = reader.chapters;
                // equals compares the lists element by element. An identical catalogue therefore
                // skips the whole update, but the toast and repositioning below still run.
                if (oldChapters == null || !oldChapters.equals(this.chapters)) {

                    reader.chapters = chapters;
                    ((BookDetailPresenter) reader.presenter).chapters = chapters;
                    AsyncTask.execute(new CacheRunnable(4, (BookDetailPresenter) reader.presenter, chapters));
                    ReadFlagAdapter adapter = reader.chapterAdapter;
                    adapter.book = ((BookDetailPresenter) reader.presenter).book;
                    adapter.chapters = chapters;
                    adapter.notifyDataSetChanged();
                    ((BookDetailPresenter) reader.presenter).book.setRealSize(chapters.size());
                    ((BookDetailPresenter) reader.presenter).book.setCurrChaName(((Zhang) chapters.get(((BookDetailPresenter) reader.presenter).book.getCurrChar())).getDurChapterName());

                    if (((BookDetailPresenter) reader.presenter).book != null) {
                        AsyncTask.execute(new ChapterRefreshTask(5));
                    }
                }
                if (this.showToast) {
                    CommonUtils.showToast(R.string.youzhang);
                }
                ChapterPageLoader pageLoader = this.catalogueTask.reader;
                // Repositioning runs on every mode 1 pass, after the lists are in place.
                pageLoader.setPagePosition(pageLoader.book.getCurrChar(), pageLoader.book.getCurrPage());
        }
    }

    public ChapterListUpdater(ChapterListObserver catalogueTask, ArrayList chapters, boolean showToast, int mode) {
        super();
        this.mode = mode;
        this.catalogueTask = catalogueTask;
        this.chapters = chapters;
        this.showToast = showToast;
    }
}
