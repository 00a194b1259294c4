package sorting;

import com.garreza.zznovel.books.Book;

import java.util.Comparator;

/**
 * Orders shelf books by the time they were last read: mode 3 newest first, mode 2 oldest first.
 */
public final class DeviceStateStore implements Comparator<Book> {
    public final int mode;

    public DeviceStateStore(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Book a, Book b) {
        return mode == 3 ? Long.compare(b.readMills, a.readMills) : Long.compare(a.readMills, b.readMills);
    }
}
