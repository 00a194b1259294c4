package app.reader;

import N1.A_2;

import P1.b_2;

import com.garreza.zznovel.read.TxtChapter$Status;

/**
 * Handles the result of loading an adjacent chapter. Mode 0 fills the previous page holder, and
 * any other mode fills the next one.
 */
public final class ChapterErrorHandler implements A_2 {

    public final ChapterPageLoader reader;
    public final int chapterIndex;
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
                // A chapter already at FINISH is kept. Otherwise the holder gets a new ERROR
                // chapter with the message, replacing any chapter that was there.
                if (this.reader.getPrevPage().page == null || this.reader.getPrevPage().page.status != TxtChapter$Status.FINISH) {
                    this.reader.getPrevPage().page = new Chapter(this.chapterIndex);
                    this.reader.getPrevPage().page.setStatus(TxtChapter$Status.ERROR);
                    this.reader.getPrevPage().page.errorMessage = e.getMessage();
                    return;
                }
                return;
            default:
                if (this.reader.getNextPage().page == null || this.reader.getNextPage().page.status != TxtChapter$Status.FINISH) {
                    this.reader.getNextPage().page = new Chapter(this.chapterIndex);
                    this.reader.getNextPage().page.setStatus(TxtChapter$Status.ERROR);
                    this.reader.getNextPage().page.errorMessage = e.getMessage();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSubscribe(b_2 disposable) {
        switch (this.mode) {
            case 0:
                // Both modes hand the subscription to reader.disposables.
                this.reader.disposables.b(disposable);
                return;
            default:
                this.reader.disposables.b(disposable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        switch (this.mode) {
            case 0:
                // Both modes pass the loaded chapter to the same onChapterLoaded call. Only the
                // error path depends on mode.
                ChapterPageLoader.onChapterLoaded(this.reader, (Chapter) data);
                return;
            default:
                ChapterPageLoader.onChapterLoaded(this.reader, (Chapter) data);
                return;
        }
    }
}
