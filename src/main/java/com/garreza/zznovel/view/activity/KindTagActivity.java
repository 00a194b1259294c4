/*
 * Shows paged books for one tag named by the CATEKEY and SEXKEY intent extras, sorted by one of
 * four keys. loadData requests page 0 directly, and selectKind changes sortKey and requests page 0
 * again. loadKindLoaded puts a header KindBook holding the sort chips at the front of bookItems
 * before appending the books. The label text, the chips and kindIndex all index the same
 * kind_hot_sort string array.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.books.BasePresenter;
import app.books.KindTagPresenter;
import contract.KindTagView;
import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.BQBookList;
import com.garreza.zznovel.books.CheckItem;
import com.garreza.zznovel.books.KindBook;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.recyler.adapter.KindTagBookAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class KindTagActivity extends BaseActivity<KindTagPresenter> implements KindTagView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts as star, the key that selectKind gives for index 0.
     */
    public String sortKey = "star";

    @BindView(R.id.kindText)
    TextView currentKind;
    @BindView(R.id.book_list_arrow_bottom)
    View kindItem;
    @BindView(R.id.book_list_loading)
    LoadingLayout loading;
    @BindView(R.id.book_list_recyclerView)
    RecyclerView recyclerBooks;
    @BindView(R.id.bookListRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_small_actionbar_title)
    TextView title;

    public String catKey;
    public int sex;
    /**
     * Index into kind_hot_sort used for the label; selectKind maps 0 to star, 1 to hot, 2 to
     * finish and 3 to update, an order different from KindBookActivity's mapping.
     */
    public int kindIndex;
    public final int pageSize = 20;
    /**
     * Books received since the last refresh; the header row is not counted.
     */
    public int loadedCount = 0;

    @OnClick({R.id.activity_small_actionbar_back, R.id.book_list_arrow_bottom})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.activity_small_actionbar_back: {
                finish();
                break;
            }
            case R.id.book_list_arrow_bottom: {
                recyclerBooks.scrollToPosition(0);
                break;
            }
        }
    }

    public KindTagBookAdapter adapter;
    public LinearLayoutManager layoutManager;
    public final ArrayList bookItems = new ArrayList();
    public final ArrayList kindNames = new ArrayList();

    @Override
    public final void loadData() {
        catKey = getIntent().getStringExtra("CATEKEY");
        sex = getIntent().getIntExtra("SEXKEY", 0);
        // Unlike KindBookActivity, there is no kind-type step first: the first page is requested
        // at once with offset 0 and pageSize 20.
        loading.showLoading();
        ((KindTagPresenter) presenter).loadTagBooks(catKey, sex, sortKey, 0, pageSize, false);
    }

    @Override
    public final void initView() {
        logTagShow();
        // Retry on the loading layout goes through ClickDispatcher with code 0.
        loading.retryListener = new ClickDispatcher(this, 0);
        title.setText(catKey);

        final String[] sortLabels = getResources().getStringArray(R.array.kind_hot_sort);
        for (int i = 0; i < sortLabels.length; ++i) {
            final String label = sortLabels[i];
            final CheckItem chip = new CheckItem();
            // The first chip starts selected, matching kindIndex 0.
            chip.isSelect = (i == 0);
            chip.title = label;
            kindNames.add(chip);
        }

        // The array is read in its stored order here, not rotated the way KindBookActivity's
        // getSortNames does.
        final String currentLabel = getResources().getStringArray(R.array.kind_hot_sort)[kindIndex];
        currentKind.setText(currentLabel);

        initAdapter();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // Load-more uses DelayedActionTask with code 1, and pull-to-refresh stays off.
        refreshLayout.setOnLoadMoreListener(new DelayedActionTask(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tag_list;
    }

    @Override
    public final BasePresenter createPresenter() {
        KindTagPresenter tag = new KindTagPresenter();
        tag.disposable = new CompositeDisposable();
        return tag;
    }

    /**
     * Same flow as in KindBookActivity, but the header holds only the sort chips; a null or empty
     * page changes nothing but the spinner and showTop.
     */
    public final void loadKindLoaded(final BQBookList data, final boolean isRefresh) {
        refreshLayout.finishLoadMore();
        initAdapter();
        adapter.showTop = false;
        adapter.notifyDataSetChanged();
        if (data != null) {
            if (data.books != null && !data.books.isEmpty()) {
                if (isRefresh) {
                    loadedCount = 0;
                    bookItems.clear();
                    if (adapter.books != null) {
                        adapter.books.clear();
                    }
                    KindBook top = new KindBook();
                    top.topList = kindNames;
                    bookItems.add(top);
                }
                // Example: a non-refresh page of 20 after a first page of 20 raises loadedCount to
                // 40.
                loadedCount += data.books.size();
                bookItems.addAll(data.books);
                if (bookItems.isEmpty()) {
                    loading.showLayout(loading.emptyLayoutId);
                    return;
                }
                loading.showContent();
                adapter.books = bookItems;
                adapter.notifyDataSetChanged();
                if (isRefresh) {
                    recyclerBooks.scrollToPosition(0);
                }
            }
        }
    }

    public final void hideLoading() {
        loading.showError();
    }

    @OnClick({R.id.activity_small_actionbar_back})
    public void onButtonClick(final View view) {
        switch (view.getId()) {
            case R.id.activity_small_actionbar_back: {
                finish();
                break;
            }
        }
    }

    /**
     * Leaves only the header row and shows it with showTop true.
     */
    public final void resetBookList() {
        loading.showContent();
        loadedCount = 0;
        bookItems.clear();
        if (adapter.books != null) {
            adapter.books.clear();
        }
        KindBook topList = new KindBook();
        topList.topList = kindNames;
        bookItems.add(topList);
        adapter.books = bookItems;
        adapter.notifyDataSetChanged();
        adapter.showTop = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates the adapter only once; later calls return at once.
     */
    public final void initAdapter() {
        if (adapter != null) {
            return;
        }
        adapter = new KindTagBookAdapter();
        adapter.bookViewType = 1;
        adapter.activity = this;
        recyclerBooks.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerBooks.setLayoutManager(layoutManager);
        recyclerBooks.addOnScrollListener(new KindTagScrollListener(this));
    }

    /**
     * An index outside 1 to 3 maps to star, but it is still used to index the string array below,
     * so it must be within that array's length.
     */
    public final void selectKind(final int index) {
        kindIndex = index;
        switch (index) {
            default: {
                sortKey = "star";
                break;
            }
            case 1: {
                sortKey = "hot";
                break;
            }
            case 2: {
                sortKey = "finish";
                break;
            }
            case 3: {
                sortKey = "update";
                break;
            }
        }
        logTagShow();
        loading.showLoading();
        ((KindTagPresenter) presenter).loadTagBooks(catKey, sex, sortKey, 0, pageSize, false);
        currentKind.setText(getResources().getStringArray(R.array.kind_hot_sort)[kindIndex]);
    }

    public final void logTagShow() {
        // A sex of 0 gives tab_M and any other value gives tab_F; the third argument is catKey and
        // sortKey joined by an underscore.
        final String sexKey = (sex == 0) ? "M" : "F";
        com.facebook.appevents.g.r("tag_list_show", "tab_" + sexKey, catKey + "_" + sortKey);
    }
}
