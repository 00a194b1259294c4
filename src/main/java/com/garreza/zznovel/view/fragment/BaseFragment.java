/*
 * Base for the app's fragments. onCreate copies AppLocalSet.isSexMan and isDayMode into isMale and
 * isDayMode before calling the superclass, then creates the presenter. onCreateView inflates
 * getLayoutId, binds annotated views with ButterKnife and only then calls initView and initData,
 * so both hooks see bound views and an existing presenter. onDestroy detaches the presenter's
 * view.
 */
package com.garreza.zznovel.view.fragment;

import app.books.BasePresenter2;
import app.books.BasePresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.garreza.zznovel.AppLocalSet;

public abstract class BaseFragment<T> extends Fragment {

    public BasePresenter presenter;
    public View rootView;
    public boolean isDayMode, isMale;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isMale = AppLocalSet.isSexMan();
        isDayMode = AppLocalSet.isDayMode();
        super.onCreate(savedInstanceState);
        // The cast requires createPresenter to return a BasePresenter2, which receives this
        // fragment as its view.
        presenter = createPresenter();
        ((BasePresenter2) presenter).view = this;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract BasePresenter createPresenter();
}
