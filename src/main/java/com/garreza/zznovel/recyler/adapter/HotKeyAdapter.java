/*
 * Shows the hot search keywords as a ranked list for the search screen. Each row's title view
 * shows the 1-based rank over a background chosen by position. The count view shows the keyword
 * after it passes through c.b. A tap on the divider hands both the raw keyword and the c.b result
 * to a KeywordClickListener.
 */
package com.garreza.zznovel.recyler.adapter;

import app.ui.click.KeywordClickListener;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.recyler.holder.HotKeyHolder;
import com.garreza.zznovel.view.activity.SearchActivity;
import com.facebook.appevents.cloudbridge.c;
import android.view.LayoutInflater;

import java.util.ArrayList;

public class HotKeyAdapter extends RecyclerView.Adapter {
    public ArrayList<String> keywords;
    public SearchActivity activity;

    @Override
    public final int getItemCount() {
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotKeyHolder hotKeyHolder = (HotKeyHolder) holder;
        String keyword = keywords.get(position);
        // Empty or null keywords skip binding entirely, so the recycled row keeps its rank, text
        // and listener from before.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The first three ranks get their own backgrounds and every later rank shares a fourth;
        // e.g. position 2 takes the third background and shows rank 3.
        if (position == 0) {
            hotKeyHolder.titleView.setBackgroundResource(2131230850);
        } else if (position == 1) {
            hotKeyHolder.titleView.setBackgroundResource(2131230851);
        } else if (position == 2) {
            hotKeyHolder.titleView.setBackgroundResource(2131230852);
        } else {
            hotKeyHolder.titleView.setBackgroundResource(2131230849);
        }
        String decoded = c.b(keyword);
        hotKeyHolder.countView.setText(decoded);
        String pos = String.valueOf(position + 1);
        hotKeyHolder.titleView.setText(pos);
        // The raw keyword and its c.b form are both passed, so the listener does not need to
        // repeat the call.
        hotKeyHolder.dividerView.setOnClickListener(new KeywordClickListener(this, keyword, decoded, 0));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotKeyHolder(LayoutInflater.from(parent.getContext()).inflate(2131492971, parent, false));
    }
}
