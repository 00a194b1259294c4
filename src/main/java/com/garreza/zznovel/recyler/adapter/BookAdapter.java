/*
 * Shows a shelf of books in a RecyclerView, where an entry flagged isAdd becomes an add tile (view
 * type 0) and every other entry becomes a book card (view type 1). getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the Book at
 * that position. The public editMode flag is read during binding and swaps the update badge and
 * add tile for per-book checkboxes, so callers must rebind after changing it. getCheckedCount
 * tallies the check flags held on the same shared books list.
 */
package com.garreza.zznovel.recyler.adapter;

import app.dialog.MultiClickListener;

import app.ui.click.BookClickListener;
import app.ui.click.BookLongClickListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.holder.AddHolder;
import com.garreza.zznovel.recyler.holder.BookHolder;
import com.garreza.zznovel.view.fragment.BooksFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.appevents.cloudbridge.c;
import android.view.LayoutInflater;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Book> books;

    public BooksFragment fragment;
    public boolean editMode;

    /**
     * Counts books whose check flag is set and skips add tiles, so a checked placeholder never
     * raises the total; e.g. [checked book, checked add tile, unchecked book] gives 1. Returns 0
     * when no list is attached.
     */
    public final int getCheckedCount() {
        if (books == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < books.size(); i++) {
            Book info = books.get(i);
            if (info.check && !info.isAdd) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions past the end of the list fall back to the default RecyclerView type instead of
        // reading out of range; a null entry is treated as a book card (type 1).
        if (position > books.size() - 1) {
            return super.getItemViewType(position);
        }
        Book book = books.get(position);
        if (book != null && book.isAdd) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry stops binding here, so the recycled holder keeps whatever it showed before.
        Book book = books.get(position);
        if (book == null) {
            return;
        }
        if (holder instanceof BookHolder) {
            BookHolder bookHolder = (BookHolder) holder;
            bookHolder.titleView.setText(c.b(book.bookName));
            CommonUtils.loadImage(book.cover, bookHolder.coverImage);
            // The update badge is hidden in edit mode; the reading branch below may hide it again
            // once the last chapter is reached.
            bookHolder.badgeImage.setVisibility(book.hasUp && !editMode ? View.VISIBLE : View.INVISIBLE);

            if (book.readed) {
                // Progress is the saved chapter index plus one, over realSize or, when realSize is
                // 0, chapterNum, and the current value is clamped to that maximum. E.g. index 49
                // with realSize 50 gives cur 50, which equals max, so the badge is hidden and the
                // text reads 50/50.
                int cur = CommonUtils.loadChapterProgress(book._id).chapterIndex + 1;
                int max = book.realSize == 0 ? book.chapterNum : book.realSize;
                if (cur >= max) {
                    cur = max;
                    bookHolder.badgeImage.setVisibility(View.INVISIBLE);
                }
                String process = cur + "/" + max;
                bookHolder.authorView.setText(String.format(GlobleApplication.getStringFromTopActivity(2131820751), process));
            } else {
                bookHolder.authorView.setText(2131820948);
            }

            bookHolder.selectBox.setChecked(book.check);
            bookHolder.selectBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

            // Blocked books override the title, cover and progress text set above, so this block
            // must stay after them.
            if (book.blocked == 1) {
                bookHolder.titleView.setText(2131820780);
                Glide.with(GlobleApplication.instance)
                        .load(2131623955)
                        .placeholder(2131099722)
                        .transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(4)))
                        .error(2131623955)
                        .into(bookHolder.coverImage);
                bookHolder.authorView.setText("-");
            }

            // Listeners are rebuilt on every bind so that they capture this position's book and
            // holder, not those from an earlier bind of the same holder.
            bookHolder.itemRow.setOnClickListener(new BookClickListener(this, book, position, bookHolder));
            bookHolder.itemRow.setOnLongClickListener(new BookLongClickListener(this));
        } else {
            AddHolder addHolder = (AddHolder) holder;
            // The add tile is hidden in edit mode and shown otherwise.
            addHolder.addView.setVisibility(editMode ? View.GONE : View.VISIBLE);
            addHolder.addView.setOnClickListener(new MultiClickListener(this, 5));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 matches the add-tile type returned by getItemViewType; any other value
        // builds a book card.
        if (viewType == 0) {
            return new AddHolder(LayoutInflater.from(parent.getContext()).inflate(2131492964, parent, false));
        } else {
            return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(2131492965, parent, false));
        }
    }
}
