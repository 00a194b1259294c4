/*
 * Shows a paged list of books for one category named by the CATEKEY and SEXKEY intent extras.
 * loadData asks the presenter for kind types first; loadKindTypeLoaded then builds the sub-kind
 * filter chips and requests the first page, and selectSort and filterBooks request page 0 again
 * with a new sort or filter key. Results arrive in loadKindLoaded, which keeps a header KindBook
 * holding topFilters and bottomFilters as the first item of bookItems and appends each page after
 * it. sortKey, filterKey, sex and catKey are shared by every request and by logSortShow.
 */
package com.garreza.zznovel.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.books.BasePresenter;
import app.books.KindPresenter;
import contract.BookListView;
import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.CheckItem;
import com.garreza.zznovel.books.KindBook;
import com.garreza.zznovel.books.KindBookList;
import com.garreza.zznovel.books.KindItem;
import com.garreza.zznovel.books.KindType;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.recyler.adapter.KindBookAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class KindBookActivity extends BaseActivity<KindPresenter> implements BookListView {
    /**
     * Position 0 is the "all" choice, and filterBooks turns it into an empty filter key.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts as update, the same key that selectSort gives for index 0.
     */
    public String sortKey = "update";
    public String filterKey = "";
    /**
     * Read only by logSortShow; filterBooks overwrites it with the filter key, so index 0 leaves
     * it empty rather than this starting value.
     */
    public String filterLabel = "全部";

    @BindView(R.id.recyclerBooks)
    RecyclerView bookList;
    @BindView(R.id.tvChooseType)
    TextView choosType;
    @BindView(R.id.kindItem)
    View arrowLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.kindLoading)
    LoadingLayout kindLoading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.title)
    TextView title;

    public String catKey;
    /**
     * Raw sub-kind names for the current category, with the localized "all" string first; it is
     * cleared and rebuilt on each loadKindTypeLoaded.
     */
    public final ArrayList subKinds = new ArrayList();
    public int sex;
    /**
     * Index into getSortNames(), set by selectSort and read by updateChooseText; it must stay
     * below the sort array's length.
     */
    public int sortIndex;
    public final int pageSize = 20;
    /**
     * Running count of books received since the last refresh, not counting the header item; for
     * example, two pages of 20 give 40.
     */
    public int loadedCount = 0;

    /**
     * Back finishes the activity; tapping the kindItem arrow jumps the list to position 0, the
     * header row.
     */
    @OnClick({R.id.ivBack, R.id.kindItem})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                finish();
                break;
            }
            case R.id.kindItem: {
                bookList.scrollToPosition(0);
                break;
            }
        }
    }

    public KindBookAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * After a refresh or reset, holds the header KindBook at index 0 followed by the book entries;
     * the adapter is given this same list object, not a copy.
     */
    public final ArrayList bookItems = new ArrayList();
    public final ArrayList topFilters = new ArrayList();
    public final ArrayList bottomFilters = new ArrayList();

    @Override
    public final void loadData() {
        catKey = getIntent().getStringExtra("CATEKEY");
        sex = getIntent().getIntExtra("SEXKEY", 0);
        // Only the kind-type request is made here; the first book page waits for
        // loadKindTypeLoaded, which supplies the sub kinds.
        kindLoading.showLoading();
        ((KindPresenter) presenter).loadKindType();
    }

    @Override
    public final void initView() {
        logSortShow();
        // The two loading layouts get listeners that differ only in their code: 0 for the book
        // list and 1 for the kind types.
        loading.clickListener = new KindBookClickListener(this, 0);
        kindLoading.clickListener = new KindBookClickListener(this, 1);
        title.setText(catKey);
        final ArrayList topCategories = getSortNames();

        for (int i = 0; i < topCategories.size(); ++i) {
            final String label = (String) topCategories.get(i);
            final CheckItem chip = new CheckItem();
            // The first chip starts selected, matching sortIndex 0 and sortKey update.
            chip.isSelect = (i == 0);
            chip.title = label;
            this.topFilters.add(chip);
        }

        initAdapter();
        // Pull-to-refresh is off; only load-more is wired, through DelayedActionTask with code 0.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new DelayedActionTask(this, 0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_kindbook;
    }

    @Override
    public final BasePresenter createPresenter() {
        KindPresenter data = new KindPresenter();
        data.disposable = new CompositeDisposable();
        return data;
    }

    public final void hideLoading() {
        loading.showError();
    }

    /**
     * A null or empty page only stops the load-more spinner and clears showTop, and the existing
     * items stay. With isRefresh the list restarts with a fresh header; otherwise the page is
     * appended.
     */
    public final void loadKindLoaded(final KindBookList data, final boolean isRefresh) {
        initAdapter();
        adapter.showTop = false;
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        if (data != null) {
            if (data.books != null && !data.books.isEmpty()) {
                if (isRefresh) {
                    loadedCount = 0;
                    bookItems.clear();
                    if (adapter.books != null) {
                        adapter.books.clear();
                    }
                    KindBook top = new KindBook();
                    top.topList = topFilters;
                    top.bottomList = bottomFilters;
                    bookItems.add(top);
                }
                // Example: a refresh with 20 books sets loadedCount to 20 and leaves 21 entries in
                // bookItems, the header plus the books.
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
                    bookList.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Books are requested only when the type data and both its male and female lists are present;
     * otherwise the kind-type layout shows its content and nothing more happens.
     */
    public final void loadKindTypeLoaded(final KindType data) {
        kindLoading.showContent();
        if (data != null && data.male != null) {
            if (data.female != null) {
                subKinds.clear();
                subKinds.add(getString(R.string.all));
                // only the sub kinds of the opened category are offered as filters
                if (sex == 0) {
                    // catKey is passed through c.o before it is compared with each item's big
                    // field; the first match supplies the sub kinds and ends the loop.
                    for (final KindItem item : data.male) {
                        if (com.facebook.appevents.cloudbridge.c.o(catKey).equals(item.big)) {
                            subKinds.addAll(item.sub);
                            break;
                        }
                    }
                } else {
                    for (final KindItem item : data.female) {
                        if (com.facebook.appevents.cloudbridge.c.o(catKey).equals(item.big)) {
                            subKinds.addAll(item.sub);
                            break;
                        }
                    }
                }
                // Chips are built only once, so a repeated type load keeps the existing
                // bottomFilters and their selection even though subKinds is rebuilt.
                if (bottomFilters.isEmpty()) {
                    for (int i = 0; i < subKinds.size(); ++i) {
                        final String label = com.facebook.appevents.cloudbridge.c.b((String) subKinds.get(i));
                        final CheckItem chip = new CheckItem();
                        chip.isSelect = (i == 0);
                        chip.title = label;
                        bottomFilters.add(chip);
                    }
                }
                loading.showLoading();
                ((KindPresenter) presenter).loadKindBooks(sortKey, catKey, filterKey, false, sex, 0, pageSize);
                updateChooseText();
            }
        }
    }

    /**
     * Same back behaviour as click; the binding names both methods for ivBack.
     */
    @OnClick({R.id.ivBack})
    public void onButtonClick(final View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                finish();
                break;
            }
        }
    }

    /**
     * Index 0 clears the filter, so filterKey and filterLabel both become empty and
     * updateChooseText shows the "all" string; any other index uses the given filter as it is.
     */
    public final void filterBooks(final int index, final String filter) {
        final String newFilter = (index == DEFAULT_INDEX) ? "" : filter;
        filterKey = newFilter;
        filterLabel = newFilter;
        logSortShow();
        loading.showLoading();
        ((KindPresenter) presenter).loadKindBooks(sortKey, catKey, filterKey, false, sex, 0, pageSize);
        updateChooseText();
    }

    /**
     * Example: sortIndex 0 with no filter gives the first name from getSortNames, then " · ", then
     * the "all" string.
     */
    public final void updateChooseText() {
        final String sort = (String) getSortNames().get(sortIndex);
        final String filter = TextUtils.isEmpty(filterKey) ? getString(R.string.all) : filterKey;
        choosType.setText(sort + " · " + filter);
    }

    /**
     * Empties the list down to the header row and sets showTop to true; the next loadKindLoaded
     * sets it back to false.
     */
    public final void resetBookList() {
        loading.showContent();
        loadedCount = 0;
        bookItems.clear();
        if (adapter.books != null) {
            adapter.books.clear();
        }
        KindBook topList = new KindBook();
        topList.topList = topFilters;
        topList.bottomList = bottomFilters;
        bookItems.add(topList);
        adapter.books = bookItems;
        adapter.notifyDataSetChanged();
        adapter.showTop = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call and moves the last name to the front, so [a, b, c, d] becomes
     * [d, a, b, c]. An empty array would make remove(-1) throw.
     */
    public final ArrayList getSortNames() {
        final String[] names = getResources().getStringArray(R.array.kind_hot_sort);
        final ArrayList list = new ArrayList(Arrays.asList(names));
        // the last sort name is shown first
        list.add(DEFAULT_INDEX, list.remove(list.size() - 1));
        return list;
    }

    /**
     * Only the first call creates the adapter, layout manager and scroll listener; later calls
     * return at once, so loadKindLoaded can call it before every result.
     */
    public final void initAdapter() {
        if (adapter != null) {
            return;
        }
        adapter = new KindBookAdapter();
        adapter.bookViewType = 1;
        adapter.activity = this;
        bookList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        bookList.setLayoutManager(layoutManager);
        bookList.addOnScrollListener(new KindBookScrollListener(this));
    }

    /**
     * The switch tests the assignment itself, so sortIndex is stored before branching; index 0 or
     * any unlisted index maps to update.
     */
    public final void selectSort(final int index) {
        switch (sortIndex = index) {
            default: {
                sortKey = "update";
                break;
            }
            case 1: {
                sortKey = "star";
                break;
            }
            case 2: {
                sortKey = "hot";
                break;
            }
            case 3: {
                sortKey = "finish";
                break;
            }
        }
        loading.showLoading();
        logSortShow();
        ((KindPresenter) presenter).loadKindBooks(sortKey, catKey, filterKey, false, sex, 0, pageSize);
        updateChooseText();
    }

    public final void hideKindLoading() {
        kindLoading.showError();
    }

    public final void logSortShow() {
        // A sex of 0 gives tab_M and any other value gives tab_F; the third argument joins catKey,
        // sortKey and filterLabel with underscores, so category X sorted by hot with no filter
        // gives X_hot_.
        final String sexKey = (sex == 0) ? "M" : "F";
        com.facebook.appevents.g.r("sort_list_show", "tab_" + sexKey, catKey + "_" + sortKey + "_" + filterLabel);
    }
}
