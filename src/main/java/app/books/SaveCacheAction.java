package app.books;

import android.content.Intent;

import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.content.SaveItem;
import com.garreza.zznovel.read.save.SaveService;
import com.garreza.zznovel.view.activity.ZhuActivity;

/**
 * Queues the chapters of the target presenter's book, up to index chapterCount, for the save service.
 */
public final class SaveCacheAction implements CacheAction {
    public final int chapterCount;
    public final Object target;

    public SaveCacheAction(Object target, int chapterCount) {
        this.target = target;
        this.chapterCount = chapterCount;
    }

    @Override
    public void execute() {
        BookDetailPresenter presenter = (BookDetailPresenter) target;
        SaveItem saveItem = new SaveItem();
        Book book = presenter.book;
        saveItem.setName(book.bookName);
        saveItem.setBookId(book._id);
        saveItem.setCover(book.cover);
        // Queues the chapters at indexes 0 to chapterCount, both inclusive. For a book of 30
        // chapters chapterCount is 29, which queues chapters 1 through 30 of the book.
        saveItem.setStart(0);
        saveItem.setEnd(chapterCount);
        saveItem.setDate(System.currentTimeMillis());
        ZhuActivity v = (ZhuActivity) presenter.view;
        boolean running = SaveService.running;
        com.facebook.appevents.g.q("notif_cache_show");
        Intent intent = new Intent(v, SaveService.class);
        // The action and the extra name are what the service is started with. Renaming them here
        // alone breaks that contract.
        intent.setAction("SAVETASKADD");
        intent.putExtra("SAVEONE", saveItem);
        CommonUtils.startForegroundServiceSafely(v, intent);
    }
}
