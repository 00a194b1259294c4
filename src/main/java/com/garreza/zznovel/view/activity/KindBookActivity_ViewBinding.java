/*
 * Fills KindBookActivity's view fields from a source view in one constructor pass and attaches the
 * two click listeners; unbind leaves every field as set.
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

/**
 * Looks up each view by id and casts it to the field's type. Arrow and back clicks go to
 * KindBookClickListener2 with codes 0 and 1.
 */
public class KindBookActivity_ViewBinding implements Unbinder {
    @UiThread
    public KindBookActivity_ViewBinding(KindBookActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.bookList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerBooks, "field 'bookList'"), R.id.recyclerBooks, "field 'bookList'", RecyclerView.class);
        target.choosType = Utils.castView(Utils.findRequiredView(source, R.id.tvChooseType, "field 'choosType'"), R.id.tvChooseType, "field 'choosType'", TextView.class);
        // Kept as a plain View, so no cast is applied.
        target.arrowLayout = Utils.findRequiredView(source, R.id.kindItem, "field 'arrowLayout' and method 'click'");
        ((View) target.arrowLayout).setOnClickListener(new KindBookClickListener2(target, 0));
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingLayout.class);
        target.kindLoading = Utils.castView(Utils.findRequiredView(source, R.id.kindLoading, "field 'kindLoading'"), R.id.kindLoading, "field 'kindLoading'", LoadingLayout.class);
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back button is not stored in a field; only its listener is attached.
        Utils.findRequiredView(source, R.id.ivBack, "method 'onButtonClick' and method 'click'").setOnClickListener(new KindBookClickListener2(target, 1));
    }

    /**
     * Nothing is released: the fields and listeners set in the constructor stay in place.
     */
    @Override
    public void unbind() {
    }
}
