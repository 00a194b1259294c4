/*
 * Click handler bound to one book row. On click it passes the book, the position given to the
 * constructor and the holder's cover ImageView to the adapter's fragment through onBookClick. All
 * of these values are fixed at construction, so the position is the one captured when the listener
 * was made.
 */
package app.ui.click;

import android.view.View;
import android.widget.ImageView;

import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.recyler.adapter.BookAdapter;
import com.garreza.zznovel.recyler.holder.BookHolder;

public final class BookClickListener implements View.OnClickListener {

    public final int position;

    public final Book book;

    public final BookHolder holder;

    public final BookAdapter adapter;

    public BookClickListener(BookAdapter adapter, Book book, int position, BookHolder holder) {
        this.adapter = adapter;
        this.book = book;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ImageView coverImage = holder.coverImage;
        adapter.fragment.onBookClick(book, position, coverImage);
    }
}
