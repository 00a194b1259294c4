/*
 * Handles the result of one chapter-content request for a ChapterPageLoader. A failed or empty
 * response only clears the chapter's loading state and refreshes nearby pages. A usable response
 * is written to a chapter file, and when the server's catalogue fingerprint differs from the
 * book's cached one it also triggers a catalogue reload. Both outcomes of onNext, and onError,
 * remove the index from reader.requestedChapters, and onSubscribe adds the subscription to
 * reader.disposables.
 */
package app.reader;

import io.reactivex.disposables.Disposable;

import com.garreza.zznovel.books.ChapterContent;
import com.garreza.zznovel.dao.ZhangDao;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.read.content.Zhang;

import app.reader.util.ChapterFiles;
import app.reader.util.SimpleObserver;

public final class ChapterContentObserver extends SimpleObserver {

    public final ChapterPageLoader reader;

    public final int index;
    public final Zhang chapter;

    public ChapterContentObserver(ChapterPageLoader reader, int index, Zhang chapter) {
        this.reader = reader;
        this.index = index;
        this.chapter = chapter;
    }


    @Override
    public final void onError(Throwable e) {
        // The index is boxed so that ArrayList.remove(Object) drops the matching value, not the
        // element at that position; e.g. with [7, 3] and index 3, remove(Integer 3) leaves [7],
        // while remove(int 3) would throw.
        if (this.reader.requestedChapters.contains(Integer.valueOf(this.index))) {
            this.reader.requestedChapters.remove(Integer.valueOf(this.index));
        }
        // The null and size checks keep get(index) from failing when the activity's chapter list
        // is absent or has fewer entries than index.
        if (this.reader.activity.getChapters() != null && this.index < this.reader.activity.getChapters().size()) {
            this.reader.updateLoadingList(ChapterPageLoader.listHandle.REMOVE, ((Zhang) this.reader.activity.getChapters().get(this.index)).uniqueId);
        }
    }

    @Override
    public final void onNext(Object data) {
        ChapterContent chapterRead = (ChapterContent) data;
        chapterRead.toString();
        // A response counts as failed when it has no data, its code is neither 0 nor 409, or its
        // body is empty. Code 409 is therefore accepted as content, but only code 0 can lead to
        // the catalogue check below.
        if (chapterRead.getData() == null || (chapterRead.getCode() != 0 && chapterRead.getCode() != 409) || chapterRead.getData().getBody().isEmpty()) {
            if (this.reader.activity.getChapters() != null && this.index < this.reader.activity.getChapters().size()) {
                this.reader.updateLoadingList(ChapterPageLoader.listHandle.REMOVE, this.chapter.getUniqueId());
            }
            ChapterPageLoader.refreshAroundPage(this.reader, this.index);
        } else {
            String currChapterHashCode = chapterRead.getData().getOnlyKey();
            String chaptersFingerprint = chapterRead.getData().getChaptersOnlyKey();

            // The catalogue changed on the server side: reload it
            if (chapterRead.getCode() == 0 && !chaptersFingerprint.equals(this.reader.book.catalogueCacheCode) && !"0".equals(chaptersFingerprint)) {
                String oldHash = this.chapter.getChapterHashCode();
                this.reader.requestedChapters.clear();
                this.reader.loadingChapters.clear();

                String oldHash2 = this.reader.book.catalogueCacheCode;
                this.reader.loadCatalogue(false);
            }
            // When the content key differs from the stored one, the chapter's hash is updated in
            // memory. It is written to the database only if a row with the same uniqueId and id
            // already exists, so no new row is inserted here.
            if (!this.chapter.getChapterHashCode().equals(currChapterHashCode)) {
                this.chapter.setChapterHashCode(currChapterHashCode);
                if (this.chapter.id != null) {
                    Zhang chapterData = (Zhang) TypedHolder.getDatabaseSession().zhangDao.queryBuilder().where(ZhangDao.Properties.UniqueId.eq(this.chapter.uniqueId)).where(ZhangDao.Properties.Id.eq(this.chapter.id)).unique();
                    if (chapterData != null) {
                        TypedHolder.getDatabaseSession().zhangDao.updateInTx(new Zhang[]{this.chapter});
                    }
                }
            }
            // The body is stored under the book id and the new content key, so the file name
            // follows the updated hash.
            ChapterFiles.writeChapter(this.reader.book.get_id(), currChapterHashCode, this.chapter.getTit(), chapterRead.getData().getBody());
            this.reader.updateLoadingList(ChapterPageLoader.listHandle.REMOVE, this.chapter.getUniqueId());
            // This branch refreshes around the chapter's own currIndex, whereas the failure branch
            // uses the index given to the constructor.
            ChapterPageLoader.refreshAroundPage(this.reader, this.chapter.getCurrIndex());
        }
        if (this.reader.requestedChapters.contains(Integer.valueOf(this.index))) {
            this.reader.requestedChapters.remove(Integer.valueOf(this.index));
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.reader.disposables.add(disposable);
    }
}
