/*
 * Binds HotBook entries into cover rows that show a name, a description, up to two hash tags, a
 * sort label and a formatted rating. setBooks replaces the list and triggers a full redraw, so
 * callers should use it rather than assigning books directly. The constructor fixes showGrade,
 * which toggles the rating row, along with an owner callback and an editable flag kept in final
 * fields. Taps on the badge view go to an ActionClickListener built with the constant 2, this
 * adapter and the book.
 */
package com.garreza.zznovel.recyler.adapter;

import app.dialog.ActionClickListener;

import R.HotBookCallback;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.HotBook;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.holder.HotSubHolder;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public class HotSubAdapter extends RecyclerView.Adapter {
    /**
     * Assigned by setBooks and may be null, which getItemCount reports as zero items.
     */
    public List<HotBook> books;

    public final Object owner;
    public final boolean showGrade;
    public final boolean editable;

    public HotSubAdapter(HotBookCallback owner, boolean showGrade, boolean editable) {
        this.owner = owner;
        this.showGrade = showGrade;
        this.editable = editable;
    }

    /**
     * Any list change, including a change to null, goes through a full notifyDataSetChanged, with
     * no item-level animations.
     */
    public final void setBooks(List<HotBook> list) {
        this.books = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotSubHolder subHolder = (HotSubHolder) holder;
        HotBook book = books.get(position);
        if (book == null) {
            return;
        }
        subHolder.titleView.setText(book.bookName);
        subHolder.subtitleView.setText(book.bookJs);
        CommonUtils.loadImage(book.cover, subHolder.coverImage);
        // The tag layout shows only when the book has a non-empty tag.
        subHolder.tagLayout.setVisibility(View.GONE);
        if (book.tags != null) {
            int size = book.tags.size();
            if (size == 0) {
                subHolder.tagLayout.setVisibility(View.GONE);
            } else {
                // Blank and null tags are dropped, the rest get a '#' prefix, and only the first
                // two are kept. E.g. tags ["a", "", "b", "c"] become ["#a", "#b"].
                List<String> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String tag = book.tags.get(i);
                    if (!TextUtils.isEmpty(tag)) {
                        list.add("#" + tag);
                    }
                }
                size = list.size();
                if (size == 0) {
                    subHolder.tagLayout.setVisibility(View.GONE);
                } else {
                    // subList returns a view backed by list, which is a fresh local list, so
                    // nothing outside this bind shares it.
                    List<String> tags = size < 2 ? list : list.subList(0, 2);
                    subHolder.tagLayout.setTags(tags);
                    subHolder.tagLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        String subSort = book.subSort;
        subHolder.statusView.setText(subSort);
        // The sort label is hidden when empty, so an empty label takes no space.
        subHolder.statusView.setVisibility(TextUtils.isEmpty(book.subSort) ? View.GONE : View.VISIBLE);

        String grade = CommonUtils.formatRating(book.grade);
        subHolder.dateView.setText(grade);
        // INVISIBLE rather than GONE keeps the rating row's space reserved when grades are turned
        // off.
        subHolder.rowView.setVisibility(showGrade ? View.VISIBLE : View.INVISIBLE);

        subHolder.badgeView.setOnClickListener(new ActionClickListener(2, this, book));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotSubHolder(LayoutInflater.from(parent.getContext()).inflate(2131492972, null, false));
    }
}
