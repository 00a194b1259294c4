/*
 * Shows a list of match strings for a SearchActivity, one row per string, with the current keyword
 * highlighted in each title. The activity sets items and keyword directly. Each bind passes the
 * raw string through c.b, highlights the result, and gives the row a KeywordClickListener that
 * receives both the raw and the processed text.
 */
package com.garreza.zznovel.recyler.adapter;

import app.ui.click.KeywordClickListener;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.holder.MatchHolder;
import com.garreza.zznovel.view.activity.SearchActivity;
import com.facebook.appevents.cloudbridge.c;
import android.view.LayoutInflater;

import java.util.ArrayList;

public class MatchAdapter extends RecyclerView.Adapter {
    public ArrayList<String> items;
    public SearchActivity activity;
    public String keyword;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchHolder(LayoutInflater.from(parent.getContext()).inflate(2131492976, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MatchHolder holder = (MatchHolder) viewHolder;
        String match = items.get(position);
        // Empty or null entries skip binding, so a recycled holder keeps its previous title and
        // click listener.
        if (TextUtils.isEmpty(match)) return;
        String text = c.b(match);
        holder.titleView.setText(CommonUtils.highlightKeyword(text, keyword));
        holder.rowView.setOnClickListener(new KeywordClickListener(this, match, text, 1));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
