package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import util.ButterKnifeUtils;

import butterknife.Unbinder;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Looks up each view by id and casts it to the field's type. Arrow and back clicks go to
 * KindBookClickListener with codes 0 and 1.
 */
public class KindBookActivity_ViewBinding implements Unbinder {
    @UiThread
    public KindBookActivity_ViewBinding(KindBookActivity target, View source) {
        target.title = ButterKnifeUtils.findViewAsType(source, R.id.activity_small_actionbar_title, "field 'title'", TextView.class);
        target.bookList = ButterKnifeUtils.castView(ButterKnifeUtils.findView(source, R.id.book_list_recyclerView, "field 'bookList'"), R.id.book_list_recyclerView, "field 'bookList'", RecyclerView.class);
        target.choosType = ButterKnifeUtils.castView(ButterKnifeUtils.findView(source, R.id.kindText, "field 'choosType'"), R.id.kindText, "field 'choosType'", TextView.class);
        // The arrow view is kept in a field and also takes the click that scrolls the list back to
        // the top.
        target.arrowLayout = ButterKnifeUtils.findView(source, R.id.book_list_arrow_bottom, "field 'arrowLayout' and method 'click'");
        ((View) target.arrowLayout).setOnClickListener(new KindBookClickListener(target, 0));
        target.loading = ButterKnifeUtils.castView(ButterKnifeUtils.findView(source, R.id.book_list_loading, "field 'loading'"), R.id.book_list_loading, "field 'loading'", LoadingLayout.class);
        target.kindLoading = ButterKnifeUtils.castView(ButterKnifeUtils.findView(source, R.id.book_list_kindloading, "field 'kindLoading'"), R.id.book_list_kindloading, "field 'kindLoading'", LoadingLayout.class);
        target.refreshLayout = ButterKnifeUtils.castView(ButterKnifeUtils.findView(source, R.id.bookListRefreshLayout, "field 'refreshLayout'"), R.id.bookListRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back button is not stored in a field. It only gets a click listener.
        ButterKnifeUtils.findView(source, R.id.activity_small_actionbar_back, "method 'onButtonClick' and method 'click'").setOnClickListener(new KindBookClickListener(target, 1));
    }
}
