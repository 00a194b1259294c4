/*
 * Shows search results for a SearchActivity, one SearchBook per row, with the keyword highlighted
 * in the title. The status line uses the same subSort, word count and page-view format as the
 * recommendation list. A row click goes to ItemClickListener with type 5 and carries the book and
 * its position.
 */
package com.garreza.zznovel.recyler.adapter;

import app.ui.click.ItemClickListener;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.books.SearchBook;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.holder.ResultHolder;
import com.garreza.zznovel.view.activity.SearchActivity;
import android.view.LayoutInflater;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter {
    public SearchActivity activity;
    public List<SearchBook> results;
    public String keyword;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(2131492987, null, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultHolder holder = (ResultHolder) viewHolder;
        SearchBook book = results.get(position);
        // A null result skips binding, so the recycled row keeps its old content and click target.
        if (book == null) {
            return;
        }
        String title = book.bookName;
        // Only the title gets keyword highlighting; the other text fields are set as stored.
        holder.titleView.setText(CommonUtils.highlightKeyword(title, keyword));
        holder.authorView.setText(book.bookJs);
        holder.subtitleView.setText(book.writer);
        CommonUtils.loadImage(book.cover, holder.coverImage);
        String subSort = book.subSort;
        // An empty or null subSort gives an empty prefix; otherwise the " · " separator follows
        // it. The result matches the status format used by RecommendAdapter.
        String prefix = TextUtils.isEmpty(subSort) ? "" : subSort + " · ";
        // Example: with no subSort, the line starts directly with formatCount of wordNum, followed
        // by " · " and formatWordCount of pv.
        String status = new StringBuilder().append(prefix)
                .append(CommonUtils.formatCount(book.wordNum)).append(" · ")
                .append(CommonUtils.formatWordCount(book.pv))
                .toString();
        holder.statusView.setText(status);
        String rating = CommonUtils.formatRating(book.grade);
        holder.dateView.setText(rating);
        holder.rowView.setOnClickListener(new ItemClickListener(this, book, position, 5));
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows.
        return results == null ? 0 : results.size();
    }
}
