/*
 * Shows a ranking list of books under five tabs, each tied to a rank key: recindex, hotread,
 * finish, newbook or potential. A tab click, a retry and a pull-to-refresh all ask
 * RecommendPresenter.loadTop with the shared gender and rankType fields. The answer comes back
 * through showBooks, which packs the books into rows for RecommendAdapter, or through showEmpty.
 * initView must run first, since it builds the adapter and fills tabViews. initData then copies
 * initialGender into gender and makes the first request. selectTab keeps selectedTab in step with
 * the highlighted tab, and that index supplies the tab label sent with the analytics events.
 */
package com.garreza.zznovel.view.fragment;

import contract.RecommendView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.books.BasePresenter;
import app.books.RecommendPresenter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.RecommendShow;
import com.garreza.zznovel.books.TopBook;
import com.garreza.zznovel.books.TopRoot;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.recyler.adapter.RecommendAdapter;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.facebook.appevents.g;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendSonFragment extends BaseFragment<RecommendPresenter> implements RecommendView,
        OnRefreshListener, View.OnClickListener {

    @BindView(R.id.booksList)
    RecyclerView booksList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.rateone)
    TextView rateone;

    @BindView(R.id.ratetwo)
    TextView ratetwo;

    @BindView(R.id.ratethree)
    TextView ratethree;

    @BindView(R.id.ratefour)
    TextView ratefour;

    @BindView(R.id.ratefive)
    TextView ratefive;

    /**
     * Built in initView with itemViewType 1 and this fragment attached; showBooks replaces its
     * shows list.
     */
    public RecommendAdapter adapter;
    /**
     * Index into tabViews of the highlighted tab, 0 to 4; it starts at 0, matching rateone being
     * selected in initView.
     */
    public int selectedTab;
    /**
     * Passed to every loadTop call; 0 picks the rank_m_ events and any other value picks rank_f_.
     */
    public int gender;
    /**
     * Must be assigned before initData runs, which copies it into gender.
     */
    public int initialGender;

    /**
     * The default matches rateone, the tab highlighted at setup; retry and refresh reuse whatever
     * value is current.
     */
    public String rankType = "recindex";

    /**
     * Holds rateone to ratefive in that order, so a tab's position here is its selectedTab value.
     */
    public final ArrayList tabViews = new ArrayList<>();

    @OnClick
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.rateone:
                selectTab(v, false);
                rankType = "recindex";
                ((RecommendPresenter) presenter).loadTop(gender, "recindex");
                break;
            case R.id.ratetwo:
                rankType = "hotread";
                ((RecommendPresenter) presenter).loadTop(gender, "hotread");
                selectTab(v, false);
                break;
            case R.id.ratethree:
                rankType = "finish";
                ((RecommendPresenter) presenter).loadTop(gender, "finish");
                selectTab(v, false);
                break;
            case R.id.ratefour:
                rankType = "newbook";
                ((RecommendPresenter) presenter).loadTop(gender, "newbook");
                selectTab(v, false);
                break;
            case R.id.ratefive:
                rankType = "potential";
                ((RecommendPresenter) presenter).loadTop(gender, "potential");
                selectTab(v, false);
                break;
            default:
                break;
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_recommendson;
    }

    @Override
    public final void initData() {
        // gender comes from initialGender here, so a value set after this call has no effect until
        // the next initData.
        gender = initialGender;

        // The loading view covers the list until showBooks or showEmpty replaces it.
        loading.showLoading();
        ((RecommendPresenter) presenter).loadTop(gender, rankType);
    }

    @Override
    public final void initView() {

        RecommendAdapter adapter = new RecommendAdapter();
        adapter.itemViewType = 1;
        adapter.fragment = this;
        this.adapter = adapter;
        booksList.setLayoutManager(new LinearLayoutManager(getContext()));
        booksList.setAdapter(this.adapter);

        // colours and flags of the radar refresh header
        BezierRadarHeader header = new BezierRadarHeader(getContext());
        header.setAccentColor(ContextCompat.getColor(header.getContext(), R.color.text_color_host));
        header.setPrimaryColor(ContextCompat.getColor(header.getContext(), R.color.white));
        header.setEnableHorizontalDrag(true);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(this);

        // Clicks on the loading layout arrive in onClick, which only reacts to the retry_button
        // view.
        loading.clickListener = this;

        // Clearing first keeps a repeated initView from appending a second set of tabs, which
        // would leave stale views after index 4.
        tabViews.clear();

        tabViews.add(rateone);
        tabViews.add(ratetwo);
        tabViews.add(ratethree);
        tabViews.add(ratefour);
        tabViews.add(ratefive);

        // Passing true highlights the first tab without sending a show event during setup.
        selectTab(rateone, true);
    }

    /**
     * A null list or fewer than three books shows the error view through showEmpty. For 10 books,
     * the first three fill one combined row and the other seven get one
     * row each, giving 8 items.
     */
    public final void showBooks(TopRoot bookPage) {

        // bookPage itself must not be null; only its books list is checked.
        List<TopBook> shortBooks = bookPage.books;
        if (shortBooks == null || shortBooks.size() < 3) {
            showEmpty();
            return;
        }
        ArrayList showBooksData = new ArrayList<>();

        // firstly,the three-tight books
        List<TopBook> temBooks = shortBooks.subList(0, 3);
        RecommendShow sBook = new RecommendShow();
        sBook.book1 = temBooks.get(0);
        sBook.book2 = temBooks.get(1);
        sBook.book3 = temBooks.get(2);
        showBooksData.add(sBook);

        // the remain books
        List<TopBook> remainBooks = shortBooks.subList(3, shortBooks.size());
        RecommendShow tmpSBook;
        for (int i = 0; i < remainBooks.size(); i++) {
            TopBook singleBook = remainBooks.get(i);
            tmpSBook = new RecommendShow();
            tmpSBook.book = singleBook;
            showBooksData.add(tmpSBook);
        }

        // The whole list is replaced and redrawn, the refresh animation is stopped, and the view
        // scrolls to the top so a new ranking starts at its first row.
        adapter.shows = showBooksData;
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        booksList.scrollToPosition(0);
        loading.showContent();
    }

    public final void showEmpty() {
        // Stops a pull-to-refresh animation that may be running before the error view is shown.
        refreshLayout.finishRefresh();
        loading.showError();
    }

    @Override
    public final void onClick(View view) {
        // loading failed
        if (view.getId() == R.id.retry_button) {
            loading.showLoading();
            ((RecommendPresenter) presenter).loadTop(gender, rankType);
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {

        ((RecommendPresenter) presenter).loadTop(gender, rankType);
    }

    public final void onBookClick(TopBook shortBook) {
        String bookname = shortBook._id;

        // tabViews is never null, but it is empty before initView; in that case the event is
        // skipped and the intro still opens.
        if (tabViews != null && !tabViews.isEmpty()) {
            String tab = ((TextView) tabViews.get(selectedTab)).getText().toString();
            // Sends rank_m_click when gender is 0 and rank_f_click otherwise, with the label of
            // the selected tab and the book's _id.
            String event = (gender == 0) ? "rank_m_click" : "rank_f_click";
            g.s(event, "tab", tab, "bookid", bookname);
        }

        IntroActivity.launch(getContext(), shortBook._id);
    }

    /**
     * When b is true, no show event is sent. A view that is not in tabViews leaves every tab
     * unselected and selectedTab unchanged.
     */
    public final void selectTab(View v, boolean b) {
        loading.showLoading();

        for (int i = 0; i < tabViews.size(); i++) {
            TextView tv = (TextView) tabViews.get(i);
            if (v == tv) {
                selectedTab = i;

                if (!b) {
                    String tab = ((TextView) tabViews.get(i)).getText().toString(); // 根据当前选中 index 取对应 tab 文案
                    String event = (gender == 0) ? "rank_m_show" : "rank_f_show";
                    g.r(event, "tab", tab);
                }
            }
            // Every tab is reset on each call: only the matching one gets the selected state and
            // the medium sans-serif face, and the others get Typeface.DEFAULT.
            tv.setSelected(v == tv);
            tv.setTypeface(v == tv ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.DEFAULT);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Sends the show event for the current tab each time the page becomes visible; before
        // initView fills tabViews, nothing is sent.
        if (isVisibleToUser) {

            // trigger the tab show.
            if (tabViews != null && !tabViews.isEmpty()) {
                String tab = ((TextView) tabViews.get(selectedTab)).getText().toString();
                String event = (gender == 0) ? "rank_m_show" : "rank_f_show";
                g.r(event, "tab", tab);
            }
        }
    }
}
