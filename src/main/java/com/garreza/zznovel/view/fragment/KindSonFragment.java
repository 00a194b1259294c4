/*
 * Shows one category's content as a four-column grid, plus a row of five tab labels that swap in a
 * tag list. initView must run first: it creates the adapter, hooks up the grid and the loading
 * layout, and highlights tag1. initData then shows the spinner and asks KindListPresenter for
 * kindId's list, which comes back through showKindList. That callback needs at least six entries:
 * entry 0 fills the grid and entries 1 to 5 supply the tags for tag1 to tag5. On a null or short
 * list the loading layout shows its error state, and its retry button reissues the same request.
 */
package com.garreza.zznovel.view.fragment;

import contract.KindSonView;

import app.books.BasePresenter;
import app.books.KindListPresenter;

import app.ui.click.NonScrollGridLayoutManagerA;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.KindData;
import com.garreza.zznovel.books.KindList;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.tagview.TagContainerLayout;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.recyler.adapter.KindAdapter;

import java.util.ArrayList;
import java.util.List;

public class KindSonFragment extends BaseFragment<KindListPresenter> implements KindSonView, View.OnClickListener {
    @BindView(R.id.kindList) RecyclerView kindList;
    @BindView(R.id.tagList) TagContainerLayout tagList;
	@BindView(R.id.loading) LoadingLayout loading;
	@BindView(R.id.tag1) TextView tag1;
	@BindView(R.id.tag2) TextView tag2;
	@BindView(R.id.tag3) TextView tag3;
	@BindView(R.id.tag4) TextView tag4;
	@BindView(R.id.tag5) TextView tag5;

    public KindAdapter adapter;
    /**
     * Category requested from the presenter on first load and on retry; it is 0 unless a caller
     * sets it before initData.
     */
    public int kindId;

    /**
     * Holds the five tab views so selectTag can reset all of them; it is cleared first so a second
     * initView does not add them twice.
     */
    public final ArrayList tagViews = new ArrayList<>();
    public List kindDataList;

    @OnClick({R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5})
    public void clickView(View v){
    	switch(v.getId()){
		case R.id.tag4:
		    showTags(4);
		    selectTag(v);
		    break;
		case R.id.tag3:
		    showTags(3);
		    selectTag(v);
		    break;
		case R.id.tag2:
		    showTags(2);
		    selectTag(v);
		    break;
		case R.id.tag1:
		    showTags(1);
		    selectTag(v);
		    break;
		case R.id.tag5:
		    showTags(5);
		    selectTag(v);
		    break;
		default:
		    break;
	}
    }

    @Override 
	public final void initView() {
		KindAdapter adp = new KindAdapter();
		adp.fragment = this;
		adapter = adp;

		NonScrollGridLayoutManagerA lm = new NonScrollGridLayoutManagerA(getContext(),
				4);
		kindList.setLayoutManager(lm);
		kindList.setAdapter(adp);
		loading.clickListener = this;

		tagViews.clear();
		tagViews.add(tag1);
		tagViews.add(tag2);
		tagViews.add(tag3);
		tagViews.add(tag4);
		tagViews.add(tag5);
		selectTag(tag1);
		tagList.setOnTagClickListener(new TypedHolder(this, 6));

	}

    @Override 
	public final void initData() {
		loading.showLoading();
		((KindListPresenter) this.presenter).loadKindList(kindId);

	}

    @Override public final BasePresenter createPresenter() {
        return new KindListPresenter();
    }
    
    public final void selectTag(View v) {
		// Only the clicked view ends up selected and medium-weight, and every other tab is reset
		// to the default typeface. Passing a view that is not in tagViews therefore clears them
		// all.
		for (int i = 0; i < tagViews.size(); i++) {
			TextView tv = (TextView)tagViews.get(i);
			tv.setSelected(v == tv);
			tv.setTypeface(v == tv?Typeface.create("sans-serif-medium",
					Typeface.NORMAL) : Typeface.DEFAULT);
		}
	}

	public final void showTags(int index) {
		// Indices up to 5 are read, so any list under six entries is ignored. Before showKindList
		// succeeds the list is null, and clicks change only the highlight.
		if (kindDataList == null || kindDataList.isEmpty() || kindDataList.size() < 6) {
			return;
		}
		KindData kddata = (KindData) kindDataList.get(index);
		tagList.setTags(kddata.name);
	}

    @Override public final void showKindList(KindList list) {
        if (list != null && list.data != null && list.data.size() >= 6) {
            kindDataList = list.data;
            adapter.contents = ((KindData)kindDataList.get(0)).content;
            adapter.notifyDataSetChanged();
            // The tag row starts on entry 1, the entry tag1 maps to.
            showTags(1);
            loading.showContent();
        } else {
            showEmpty();
        }
    }

    @Override public final void showEmpty() {
        loading.showError();
    }

    @Override public final int getLayoutId() {
        return R.layout.fragment_kindson;
    }

    /**
     * Reload clicks arrive here because initView set this as the loading layout's clickListener.
     * Only retry_button triggers a retry.
     */
    @Override public final void onClick(View v) {
        if (v.getId() == R.id.retry_button) {
            loading.showLoading();
            ((KindListPresenter) presenter).loadKindList(kindId);
        }
    }
}
