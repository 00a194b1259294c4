/*
 * Binds SearchActivity's views from the inflated layout and attaches one SearchClickListener to
 * each clickable view. Every lookup is required, so a missing id or a view of the wrong type
 * throws at bind time. The description strings appear only in that error message. A view that is
 * both a field and a click target is found once, cast into its field and then given its listener,
 * which is why the local view variable is reused.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.tagview.TagContainerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        // findRequiredViewAsType does the lookup and the cast in one step, for a view that gets no
        // listener.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'click'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        // The index tells the shared listener which view fired: 0 for clear, 1 for back, 2 for
        // refresh, 3 for search. Each view needs its own distinct index.
        view.setOnClickListener(new SearchClickListener(target,0));
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'click'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view.setOnClickListener(new SearchClickListener(target,3));
        // The remaining fields only display content: tags, the books, matchs and hotKeys lists,
        // the smartRefresh wrapper and the loading layout. None of them gets a click listener
        // here.
        target.tags = Utils.castView(Utils.findRequiredView(source, R.id.tags, "field 'tags'"), R.id.tags, "field 'tags'", TagContainerLayout.class);
        target.books = Utils.castView(Utils.findRequiredView(source, R.id.books, "field 'books'"), R.id.books, "field 'books'", RecyclerView.class);
        target.smartRefresh = Utils.castView(Utils.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.matchs = Utils.castView(Utils.findRequiredView(source, R.id.matchs, "field 'matchs'"), R.id.matchs, "field 'matchs'", RecyclerView.class);
        target.hotKeys = Utils.castView(Utils.findRequiredView(source, R.id.hot_keys, "field 'hotKeys'"), R.id.hot_keys, "field 'hotKeys'", RecyclerView.class);
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingLayout.class);
        // Back and refresh are only click targets with no field, so the same local view variable
        // is reused for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view.setOnClickListener(new SearchClickListener(target,1));
        view = Utils.findRequiredView(source, R.id.refresh, "method 'click'");
        view.setOnClickListener(new SearchClickListener(target,2));
    }

    @Override
    public void unbind() {
        // Nothing is kept that would need releasing.
    }
}
