/*
 * Lists books for a tag screen. Position 0 is a header holding one four-column SelectorAdapter
 * grid of tags wired to KindTagSelectListener, and every later position is a book row. Book rows
 * show the name, up to four tags, the writer and cover, a line joining subSort with formatted
 * wordNum and pv, and a formatted rating. Taps go to an ActionClickListener built with the
 * constant 5. bookViewType sets the type of non-header rows and must differ from 0, which
 * onCreateViewHolder reserves for the header.
 */
package com.garreza.zznovel.recyler.adapter;

import app.dialog.ActionClickListener;

import app.ui.click.KindTagSelectListener;
import app.ui.click.NonScrollGridLayoutManagerA;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.KindBook;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.holder.KindTagBookHolder;
import com.garreza.zznovel.recyler.holder.KindTagTopHolder;
import com.garreza.zznovel.view.activity.KindTagActivity;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public class KindTagBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public KindTagActivity activity;
    public ArrayList<KindBook> books;
    public boolean showTop;
    public int bookViewType;

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final int getItemViewType(int position) {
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
        if (holder instanceof KindTagBookHolder) {
            KindTagBookHolder bookHolder = (KindTagBookHolder) holder;
            bookHolder.titleView.setText(book.bookName);
            // A book without tags shows one fallback string from resources, and more than four
            // tags are cut to the first four; e.g. six tags show tags 0 to 3.
            List<String> tags = new ArrayList<>();
            if (book.tags == null || book.tags.isEmpty()) {
                tags.add(GlobleApplication.getStringFromTopActivity(2131820715));
            } else if (book.tags.size() > 4) {
                // Both this branch and the next pass book.tags itself, or a view of it, to the tag
                // layout; no copy is made here.
                tags = book.tags.subList(0, 4);
            } else {
                tags = book.tags;
            }
            bookHolder.tagLayout.setTags(tags);
            bookHolder.subtitleView.setText(book.writer);
            CommonUtils.loadImage(book.cover, bookHolder.coverImage);
            String subSort = book.subSort;
            // As in the category adapter, an empty subSort also drops its " · " separator.
            subSort = new StringBuilder().append(!TextUtils.isEmpty(subSort) ? subSort + " · " : "")
                    .append(CommonUtils.formatCount(book.wordNum))
                    .append(" · ")
                    .append(CommonUtils.formatWordCount(book.pv))
                    .toString();
            bookHolder.statusView.setText(subSort);

            String grade = CommonUtils.formatRating(book.grade);
            bookHolder.dateView.setText(grade);
            bookHolder.rowView.setOnClickListener(new ActionClickListener(5, this, book));
        } else {
            KindTagTopHolder topHolder = (KindTagTopHolder) holder;
            // The tag grid's adapter and layout manager are rebuilt on each header bind from the
            // header item's topList.
            KindTagSelectListener topListener = new KindTagSelectListener(this);
            SelectorAdapter topAdapter = new SelectorAdapter(topListener);
            topHolder.tagList.setAdapter(topAdapter);
            topHolder.tagList.setLayoutManager(new NonScrollGridLayoutManagerA(topHolder.tagList.getContext(), 4));
            topAdapter.items = book.topList;
            topAdapter.notifyDataSetChanged();
            // Hiding the header keeps item 0 in place, so book positions still start at 1.
            topHolder.headerView.setVisibility(showTop ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated without a parent, so layout params declared on their XML roots
        // are not applied.
        if (viewType == 0) {
            return new KindTagTopHolder(LayoutInflater.from(parent.getContext()).inflate(2131492975, null, false));
        } else {
            return new KindTagBookHolder(LayoutInflater.from(parent.getContext()).inflate(2131492974, null, false));
        }
    }
}
