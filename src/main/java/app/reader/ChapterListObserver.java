/*
 * Consumes the chapter catalogue response for a ChapterPageLoader. A usable catalogue (code 0,
 * with data and at least one valid chapter) becomes a list of Zhang entries indexed by position.
 * The book's counts are then updated, and the list goes to ChapterListUpdater on a background
 * thread, which deletes stored chapters and installs the new list. Code 304 changes nothing and
 * shows a toast only when fromCache is set. A failed request marks the current page as an error
 * unless its chapter has already finished.
 */
package app.reader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.os.AsyncTask;

import app.tasks.CacheRunnable;

import com.garreza.zznovel.books.ChapterList;
import com.garreza.zznovel.helper.ChapterHelper;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.read.animation.BaseAnimation;
import com.garreza.zznovel.read.content.Zhang;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public final class ChapterListObserver implements Observer<Object> {

    public final ChapterPageLoader reader;

    /**
     * Controls the toast on code 304 and is passed to ChapterListUpdater as its showToast flag.
     */
    public final boolean fromCache;

    public ChapterListObserver(ChapterPageLoader reader, boolean fromCache) {
        this.reader = reader;
        this.fromCache = fromCache;
    }

    @Override
    public final void onError(Throwable e) {
        String errMsg = e.getMessage();
        // A placeholder Chapter for the current chapter index lets the status be set even when no
        // page has been loaded yet.
        if (this.reader.getCurPage().page == null) {
            this.reader.getCurPage().page = new Chapter(this.reader.chapterIndex);
        }

        if (this.reader.getCurPage().page.status == TxtChapter.Status.FINISH) {
            // 在显示章节内容时，目录还没有回来，如果已经获取到内容，这里可以不做处理
            return;
        }
        // 如果错误的话，重新刷新当前章节
        this.reader.getCurPage().page.setStatus(TxtChapter.Status.ERROR);
        this.reader.getCurPage().page.errorMessage = errMsg;
        // Non-scroll modes refresh the page controls, while scroll mode jumps back to page 0; in
        // both cases the view is then redrawn.
        if (this.reader.pageMode != BaseAnimation.Mode.SCROLL) {
            // 更新Content
            this.reader.updatePageButtons();
        } else {
            this.reader.pageView.jumpToPage(0);
        }
        this.reader.pageView.invalidate();
    }

    @Override
    public final void onNext(Object data) {
        ChapterList chapterList = (ChapterList) data;

        // The flag is set before any code check, so it is true even when the response is rejected
        // below.
        this.reader.isBookLoaded = true;
        Objects.toString(chapterList);
        if (chapterList.getCode() == 304) {
            if (this.fromCache) {
                CommonUtils.showToast(2131820960);
            }
        } else {
            if (!(chapterList.getCode() == 0 && chapterList.getData() != null)) {
                return;
            }
            ChapterList.Data catalogueData = chapterList.getData();
            List chapters = ChapterHelper.filterValidChapters(chapterList.getData().getChapters());
            if (chapters != null && !chapters.isEmpty()) {
                // The catalogue data is cached by a separate background task while the list is
                // built here.
                AsyncTask.execute(new CacheRunnable(7, this, catalogueData));
                ArrayList chaList = new ArrayList();
                for (int i = 0; i < chapters.size(); i++) {
                    ChapterList.Data.Chapter ele = (ChapterList.Data.Chapter) chapters.get(i);
                    Zhang zhang = new Zhang();
                    zhang.setChapterHashCode(ele.getOnlyKey());
                    zhang.baseUrl = catalogueData.getChapterUrl();
                    zhang.bookId = this.reader.book._id;
                    zhang.tit = ele.getTit();
                    zhang.uniqueId = ele.getNum();
                    // currIndex records the position in the filtered list; ChapterContentObserver
                    // later uses it to refresh pages around the chapter.
                    zhang.setCurrIndex(i);
                    chaList.add(zhang);
                }
                this.reader.book.chapterNum = catalogueData.getChapterNum();
                this.reader.book.realSize = chaList.size();
                this.reader.book.hasUp = false;
                ChapterHelper.syncCurrentChapter(this.reader.book, chaList);
                AsyncTask.execute(new ChapterListUpdater(this, chaList, fromCache, 0));
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.reader.disposables.add(disposable);
    }

    @Override
    public final void onComplete() {

    }
}
