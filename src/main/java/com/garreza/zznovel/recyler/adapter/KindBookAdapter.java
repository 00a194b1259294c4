/*
 * Lists books for a category screen where position 0 is always a header and later positions are
 * book rows. The header item's topList and bottomList feed two nested four-column SelectorAdapter
 * grids, wired to KindBookSelectListener and KindBookFilterListener. Book rows show the name,
 * description, writer and cover, a line joining subSort with formatted wordNum and pv, and a
 * rating. bookViewType is the type returned for every non-header row and must be non-zero, since
 * onCreateViewHolder treats 0 as the header.
 */
package com.garreza.zznovel.recyler.adapter;

import app.dialog.ActionClickListener;

import app.ui.click.KindBookFilterListener;
import app.ui.click.KindBookSelectListener;
import app.ui.click.NonScrollGridLayoutManagerA;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.KindBook;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.holder.KindBookHolder;
import com.garreza.zznovel.recyler.holder.KindBookTopHolder;
import com.garreza.zznovel.view.activity.KindBookActivity;
import android.view.LayoutInflater;

import java.util.ArrayList;

public class KindBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public KindBookActivity activity;
    /**
     * Element 0 is always bound as the header, so it must carry topList and bottomList rather than
     * book details.
     */
    public ArrayList<KindBook> books;
    public boolean showTop;
    public int bookViewType;

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 yields type 0; e.g. with bookViewType 1, a list of 11 items gives one
        // header and ten book rows.
        if (position == 0) {
            return 0;
        } else {
            return bookViewType;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        KindBook book = books.get(position);
        if (book == null) {
            return;
        }
        if (holder instanceof KindBookHolder) {
            KindBookHolder bookHolder = (KindBookHolder) holder;
            bookHolder.titleView.setText(book.bookName);
            bookHolder.authorView.setText(book.bookJs);
            bookHolder.subtitleView.setText(book.writer);
            CommonUtils.loadImage(book.cover, bookHolder.coverImage);
            String subSort = book.subSort;
            // An empty subSort drops both the label and its separator; e.g. subSort "X" gives "X ·
            // ", then wordNum formatted by formatCount, " · ", and pv formatted by
            // formatWordCount.
            subSort = new StringBuilder().append(!TextUtils.isEmpty(subSort) ? subSort + " · " : "")
                    .append(CommonUtils.formatCount(book.wordNum))
                    .append(" · ")
                    .append(CommonUtils.formatWordCount(book.pv))
                    .toString();
            bookHolder.statusView.setText(subSort);

            String grade = CommonUtils.formatRating(book.grade);
            bookHolder.dateView.setText(grade);
            // The constant 4 passed here sets these rows apart from other ActionClickListener
            // users, such as the tag screen's 5.
            bookHolder.rowView.setOnClickListener(new ActionClickListener(4, this, book));
        } else {
            KindBookTopHolder topHolder = (KindBookTopHolder) holder;
            // New adapters and layout managers are created on every header bind, so the grids
            // always reflect the header item's current topList and bottomList.
            KindBookSelectListener topListener = new KindBookSelectListener(this);
            SelectorAdapter topAdapter = new SelectorAdapter(topListener);
            topHolder.bookList.setAdapter(topAdapter);
            topHolder.bookList.setLayoutManager(new NonScrollGridLayoutManagerA(topHolder.bookList.getContext(), 4));
            topAdapter.items = book.topList;
            topAdapter.notifyDataSetChanged();

            KindBookFilterListener bottomListener = new KindBookFilterListener(this);
            SelectorAdapter bottomAdapter = new SelectorAdapter(bottomListener);
            topHolder.secondList.setAdapter(bottomAdapter);
            topHolder.secondList.setLayoutManager(new NonScrollGridLayoutManagerA(topHolder.secondList.getContext(), 4));
            bottomAdapter.items = book.bottomList;
            bottomAdapter.notifyDataSetChanged();

            // showTop hides the header view without removing item 0, so book rows still start at
            // position 1.
            topHolder.headerView.setVisibility(showTop ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated without a parent, so layout params declared on their XML roots
        // are not applied.
        if (viewType == 0) {
            return new KindBookTopHolder(LayoutInflater.from(parent.getContext()).inflate(2131492975, null, false));
        } else {
            return new KindBookHolder(LayoutInflater.from(parent.getContext()).inflate(2131492990, null, false));
        }
    }
}
