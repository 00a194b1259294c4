/*
 * Builds a recommendation feed for a RecommendSonFragment from RecommendShow entries. Position 0
 * always gets view type 0, a RecommendTopHolder that shows three featured books side by side.
 * Every other position gets itemViewType, and any nonzero value gives a RecommendHolder row for
 * one book. Each bound book gets a RecommendClickListener whose last argument says where it was
 * tapped: 0 for a list row, and 1 to 3 for the left, center and right featured slots.
 */
package com.garreza.zznovel.recyler.adapter;

import app.ui.click.RecommendClickListener;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.RecommendShow;
import com.garreza.zznovel.books.TopBook;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.holder.RecommendHolder;
import com.garreza.zznovel.recyler.holder.RecommendTopHolder;
import com.garreza.zznovel.view.fragment.RecommendSonFragment;
import android.view.LayoutInflater;

import java.util.ArrayList;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecommendSonFragment fragment;
    public ArrayList<RecommendShow> shows;
    /**
     * View type returned for every position after the first. If it is 0, every row uses the top
     * layout and reads book1 to book3.
     */
    public int itemViewType;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 is checked, so any other value inflates the list-row layout.
        if (viewType == 0) {
            return new RecommendTopHolder(LayoutInflater.from(parent.getContext()).inflate(2131492985, null, false));
        } else {
            return new RecommendHolder(LayoutInflater.from(parent.getContext()).inflate(2131492990, null, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        //获取数据
        RecommendShow model = shows.get(position);
        if (model == null) {
            return;
        }
        // The holder class, not the position, decides which fields are read: book for list rows,
        // and book1 to book3 for top rows.
        if (recyclerHolder instanceof RecommendHolder) {
            TopBook book = model.book;
            // A show without a book leaves the row unbound, so it keeps any content from
            // recycling.
            if (book == null) {
                return;
            }
            RecommendHolder holder = (RecommendHolder) recyclerHolder;
            holder.titleView.setText(book.bookName);
            holder.authorView.setText(book.bookJs);
            holder.subtitleView.setText(book.writer);
            CommonUtils.loadImage(book.cover, holder.coverImage);
            String subSort = book.subSort;
            // An empty or null subSort gives an empty prefix; otherwise the " · " separator follows
            // after it.
            String prefix = TextUtils.isEmpty(subSort) ? "" : subSort + " · ";
            // Example: subSort "Fantasy" gives "Fantasy · ", then formatCount of wordNum, then " ·
            // ", then formatWordCount of pv.
            String status = new StringBuilder().append(prefix)
                    .append(CommonUtils.formatCount(book.wordNum)).append(" · ")
                    .append(CommonUtils.formatWordCount(book.pv))
                    .toString();
            holder.statusView.setText(status);
            String rating = CommonUtils.formatRating(book.grade);
            holder.dateView.setText(rating);
            holder.rowView.setOnClickListener(new RecommendClickListener(this, book, 0));
        } else {
            RecommendTopHolder holder = (RecommendTopHolder) recyclerHolder;
            TopBook book1 = model.book1;
            // book1, book2 and book3 are read directly, so all three must be set on any show bound
            // to a top holder.
            holder.leftItem.setTopTitle(book1.bookName);
            String formatPV = CommonUtils.formatWordCount(book1.pv);
            holder.leftItem.setTopPeople(formatPV);
            holder.leftItem.setImageCover(book1.cover);
            holder.leftItem.setOnClickListener(new RecommendClickListener(this, book1, 1));

            TopBook book2 = model.book2;
            holder.centerItem.setTopTitle(book2.bookName);
            String formatCount = CommonUtils.formatWordCount(book2.pv);
            holder.centerItem.setTopPeople(formatCount);
            holder.centerItem.setImageCover(book2.cover);
            holder.centerItem.setOnClickListener(new RecommendClickListener(this, book2, 2));

            TopBook book3 = model.book3;
            holder.rightItem.setTopTitle(book3.bookName);
            String formatString = CommonUtils.formatWordCount(book3.pv);
            holder.rightItem.setTopPeople(formatString);
            holder.rightItem.setImageCover(book3.cover);
            holder.rightItem.setOnClickListener(new RecommendClickListener(this, book3, 3));
        }
    }

    @Override
    public final int getItemCount() {
        return shows == null ? 0 : shows.size();
    }

    /**
     * 第一项使用顶部布局（viewType 为 0），其余项返回 itemViewType
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return itemViewType;
    }
}
