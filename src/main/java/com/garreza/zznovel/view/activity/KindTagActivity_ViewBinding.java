/*
 * Fills KindTagActivity's view fields from a source view, one required lookup each, and attaches
 * KindTagClickListener with code 0 to the arrow view and code 1 to the back button.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KindTagActivity_ViewBinding implements Unbinder {
    @UiThread
    public KindTagActivity_ViewBinding(KindTagActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_small_actionbar_title, "field 'title'", TextView.class);
        target.recyclerBooks = Utils.castView(Utils.findRequiredView(source, R.id.book_list_recyclerView, "field 'recyclerBooks'"), R.id.book_list_recyclerView, "field 'recyclerBooks'", RecyclerView.class);
        target.currentKind = Utils.castView(Utils.findRequiredView(source, R.id.kindText, "field 'currentKind'"), R.id.kindText, "field 'currentKind'", TextView.class);
        // kindItem stays a plain View; its description names both the field and the click method.
        target.kindItem = Utils.findRequiredView(source, R.id.book_list_arrow_bottom, "field 'kindItem' and method 'click'");
        ((View) target.kindItem).setOnClickListener(new KindTagClickListener(target, 0));
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.book_list_loading, "field 'loading'"), R.id.book_list_loading, "field 'loading'", LoadingLayout.class);
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.bookListRefreshLayout, "field 'refreshLayout'"), R.id.bookListRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back view is not kept in a field.
        Utils.findRequiredView(source, R.id.activity_small_actionbar_back, "method 'onButtonClick' and method 'click'").setOnClickListener(new KindTagClickListener(target, 1));
    }

    /**
     * unbind clears nothing, so the activity keeps its view fields.
     */
    @Override
    public void unbind() {
    }
}
