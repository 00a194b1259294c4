package app.reader.util;

import com.garreza.zznovel.books.Book;

import java.util.HashMap;

/**
 * Books handed to the reader: ZhuActivity.start puts the book under the BKKEY it sends, and
 * BookDetailPresenter reads it back.
 */
public final class BookCache {
    private static final BookCache instance = new BookCache();
    public static final HashMap<String, Book> bookMap = new HashMap<>();

    public static BookCache getInstance() {
        return instance;
    }
}
