/*
 * Receives the result of loading a chapter next to the current one. Mode 0 targets the reader's
 * previous-page holder, and any other mode targets the next-page holder. In every mode, a loaded
 * Chapter goes to ChapterPageLoader.onChapterLoaded and the subscription is added to
 * reader.disposables.
 */
package app.reader;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.garreza.zznovel.read.TxtChapter;

public final class ChapterErrorHandler implements SingleObserver<Chapter> {

    public final ChapterPageLoader reader;
    public final int chapterIndex;
    /**
     * 0 selects the previous-page holder; every other value selects the next-page holder.
     */
    public final int mode;

    public ChapterErrorHandler(ChapterPageLoader pageLoader, int position, int mode) {
        this.mode = mode;
        this.reader = pageLoader;
        this.chapterIndex = position;
    }

    @Override
    public final void onError(Throwable e) {
        switch (this.mode) {
            case 0:
                // A chapter already in FINISH status is kept, so a late failure does not overwrite
                // finished content. Otherwise the holder gets a fresh Chapter for chapterIndex,
                // marked ERROR and carrying the exception message.
                if (this.reader.getPrevPage().page == null || this.reader.getPrevPage().page.status != TxtChapter.Status.FINISH) {
                    this.reader.getPrevPage().page = new Chapter(this.chapterIndex);
                    this.reader.getPrevPage().page.setStatus(TxtChapter.Status.ERROR);
                    this.reader.getPrevPage().page.errorMessage = e.getMessage();
                    return;
                }
                return;
            default:
                // Same rule as the previous-page case, applied to the next-page holder.
                if (this.reader.getNextPage().page == null || this.reader.getNextPage().page.status != TxtChapter.Status.FINISH) {
                    this.reader.getNextPage().page = new Chapter(this.chapterIndex);
                    this.reader.getNextPage().page.setStatus(TxtChapter.Status.ERROR);
                    this.reader.getNextPage().page.errorMessage = e.getMessage();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.mode) {
            case 0:
                this.reader.disposables.add(disposable);
                return;
            default:
                this.reader.disposables.add(disposable);
                return;
        }
    }

    @Override
    public final void onSuccess(Chapter data) {
        switch (this.mode) {
            case 0:
                ChapterPageLoader.onChapterLoaded(this.reader, (Chapter) data);
                return;
            default:
                ChapterPageLoader.onChapterLoaded(this.reader, (Chapter) data);
                return;
        }
    }
}
