package app.tasks;

import app.books.BookDetailPresenter;
import app.books.CacheAction;

import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.ChapterList;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.read.content.Zhang;

import java.util.List;

/**
 * Background steps of the reader, chosen by kind: 4 stores a book's chapters, 5 saves the book to
 * the shelf and then runs a CacheAction on the main thread, 6 and 7 keep the catalogue cache code
 * of the book, 12 shows a message.
 */
public final class CacheRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public CacheRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // The stored chapters of the book are replaced by the new list.
                List chapters = (List) data;
                if (chapters == null || chapters.isEmpty()) return;
                BookStore.deleteChaptersByBookId(((Zhang) chapters.get(0)).getBookId());
                TypedHolder.getDatabaseSession().zhangDao.insertInTx(chapters);
                break;
            }
            case 5: {
                BookStore.saveBook(((BookDetailPresenter) target).book);
                HandlerUtils.post(((CacheAction) data)::execute);
                break;
            }
            case 6:
                saveCacheCode(((app.books.ChapterListObserver) target).presenter.book);
                break;
            case 7:
                saveCacheCode(((app.reader.ChapterListObserver) target).reader.book);
                break;
            case 12:
                CommonUtils.showToastMessage((String) data);
                break;
            default:
                break;
        }
    }

    /**
     * loadCatalogue sends this code and ChapterContentObserver compares the server's with it. A
     * book on the shelf is saved with it.
     */
    private void saveCacheCode(Book book) {
        if (book == null) return;
        book.catalogueCacheCode = ((ChapterList.Data) data).getChaptersOnlyKey();
        if (BookStore.hasBook(book._id)) {
            BookStore.saveBook(book);
        }
    }
}
