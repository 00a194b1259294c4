/*
 * One store page. It asks HotListPresenter for the hot list of its tabType. bindData then fills a
 * banner from the "turn" books and two single-column lists with random samples of 5 "pop" and 6
 * "must" books. tabType must be set before the view is created, because initView colors the
 * refresh header from it and the initial load, retry and pull-to-refresh all pass it to the
 * presenter. Two buttons re-sample from the stored lists without reloading, and onResult opens
 * IntroActivity for a book.
 */
package com.garreza.zznovel.view.fragment;

import R.HotBookCallback;
import contract.HotSubView;
import app.dialog.MultiCallback;
import app.books.BasePresenter;
import app.books.HotListPresenter;
import app.ui.click.NonScrollGridLayoutManagerA;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.books.HotBook;
import com.garreza.zznovel.books.HotRoot;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.bannerview.BannerViewPager;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.recyler.adapter.CardAdapter;
import com.garreza.zznovel.recyler.adapter.HotSubAdapter;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.KindActivity;
import com.garreza.zznovel.view.activity.RecommendActivity;
import com.facebook.appevents.g;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotSubFragment extends BaseFragment<HotListPresenter> implements HotSubView, HotBookCallback, OnRefreshListener, View.OnClickListener {
    @BindView(2131296732)
    LoadingLayout loading;
    @BindView(2131296330)
    BannerViewPager banner;
    @BindView(2131296384)
    RecyclerView dailyBooks;
    @BindView(2131296385)
    RecyclerView goodBooks;
    @BindView(2131297118)
    SmartRefreshLayout refreshLayout;
    /**
     * 0 selects the "m_" prefixes and the first accent color. 1 selects "f_" in click, and in
     * onResult so does any value other than 0.
     */
    public int tabType;
    public HotSubAdapter dailyBooksAdapter;
    public HotSubAdapter goodBooksAdapter;
    /**
     * These lists are kept from the last bindData so the two shuffle buttons can re-sample without
     * a reload; they stay null until then.
     */
    public List turnBooks;
    public List popBooks;
    public List mustBooks;

    @OnClick({2131296653, 2131296654, 2131296449, 2131296448})
    public void click(View v) {
        switch (v.getId()) {
            case 2131296653: {
                g.r("yj_bookstore_click", "tran", (tabType == 1 ? "f_" : "m_") + "sort");
                Context context = getContext();
                context.startActivity(new Intent(context, (Class<?>) KindActivity.class));
                break;
            }
            case 2131296654: {
                g.r("yj_bookstore_click", "tran", (tabType == 1 ? "f_" : "m_") + "hot");
                Context context = getContext();
                context.startActivity(new Intent(context, (Class<?>) RecommendActivity.class));
                break;
            }
            // Draws a new random 5 from popBooks for the daily list.
            case 2131296448: {
                dailyBooksAdapter.setBooks(randomPick(popBooks, 5));
                break;
            }
            // Draws a new random 6 from mustBooks for the second list.
            case 2131296449: {
                goodBooksAdapter.setBooks(randomPick(mustBooks, 6));
                break;
            }
        }
    }

    // Picks the given number of distinct random books; a single pick may be any book.
    public static List randomPick(List books, int pick) {
        // Null, empty or pick 0 returns the given list object itself rather than a new list.
        if (books == null || books.isEmpty() || pick == 0) return books;
        Random random = new Random();
        List nums = new ArrayList<>();
        List result = new ArrayList<>();
        // Any pick of 1 or less, including negative values, returns exactly one random book.
        if (pick <= 1) {
            result.add(books.get(random.nextInt(books.size())));
        } else {
            // i counts the distinct indices accepted; a repeated index decrements i, so that round
            // is retried. The loop stops at the smaller of pick and the list size, so pick 6 from
            // 4 books returns all 4 in random order.
            for (int i = 0; i < Math.ceil(pick) && i < books.size(); i++) {
                int value = random.nextInt(books.size());
                if (!nums.contains(value)) {
                    nums.add(value);
                    result.add(books.get(value));
                } else {
                    i--;
                }
            }
        }
        return result;
    }

    public final void bindData(HotRoot books) {
        // If any of the three lists is missing or the fragment has no context, the method returns
        // with the loading view and the refresh header left in their current state.
        if (books.data == null || books.data.must == null || books.data.turn == null || books.data.pop == null || getContext() == null)
            return;
        turnBooks = books.data.turn;
        popBooks = books.data.pop;
        mustBooks = books.data.must;
        // The banner options are set before create so that the first pages use them.
        banner.bannerConfig.options.pageMargin = getResources().getDimensionPixelOffset(2131165266);
        banner.bannerConfig.getOptions().leftRevealWidth = getResources().getDimensionPixelOffset(2131165346);
        banner.bannerConfig.getOptions().rightRevealWidth = getResources().getDimensionPixelOffset(2131165346);
        banner.bannerConfig.getOptions().pageStyle = 8;
        banner.create(turnBooks);
        // Runs a HotBannerScrollTask for this fragment 50 ms after the banner is created.
        HandlerUtils.postDelayed(new HotBannerScrollTask(this), 50L);
        // The two adapters differ only in their third constructor flag.
        dailyBooksAdapter = new HotSubAdapter(this, true, true);
        dailyBooks.setAdapter(dailyBooksAdapter);
        // A span count of 1 gives a single column.
        dailyBooks.setLayoutManager(new NonScrollGridLayoutManagerA(getContext(), 1));
        dailyBooksAdapter.setBooks(randomPick(popBooks, 5));
        goodBooksAdapter = new HotSubAdapter(this, true, false);
        goodBooks.setAdapter(goodBooksAdapter);
        goodBooks.setLayoutManager(new NonScrollGridLayoutManagerA(getContext(), 1));
        goodBooksAdapter.setBooks(randomPick(mustBooks, 6));
        // Ends any pull-to-refresh animation and swaps the loading view for the content.
        refreshLayout.finishRefresh();
        loading.showContent();
    }

    public final void hideLoading() {
        // Shows the loading layout's error state, whose retry goes to onClick.
        loading.showError();
    }

    @Override
    public final void onResult(HotBook book, boolean click) {
        // The prefix follows tabType, and the click flag chooses "pop" when true and "must"
        // otherwise.
        boolean newS = tabType == 0;
        g.s("yj_bookstore_click_book", "tran", (newS ? "m_" : "f_") + (click ? "pop" : "must"), "bookid", book._id);
        IntroActivity.launch(getContext(), book._id);
    }

    @Override
    public final int getLayoutId() {
        return 2131492957;
    }

    @Override
    public final void initData() {
        // Shows the loading state before requesting this page's list.
        loading.showLoading();
        ((HotListPresenter) presenter).loadHotList(tabType);
    }

    @Override
    public final void initView() {
        // The banner observes the fragment's view lifecycle from view creation on.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        CardAdapter cardAdapter = new CardAdapter();
        // The card adapter must be set before bindData calls banner.create.
        banner.adapter = cardAdapter;
        banner.bannerConfig.getOptions().indicatorOptions.indicatorStyle = 4;
        banner.pageClickListener = new MultiCallback(this, 8);
        // The retry click from the loading layout lands in onClick.
        loading.clickListener = this;
        BezierRadarHeader header = new BezierRadarHeader(getContext());
        // The accent color follows tabType: the first color for 0 and the other for anything else.
        header.setAccentColor(ContextCompat.getColor(header.getContext(), tabType == 0 ? 2131099708 : 2131099743));
        header.setPrimaryColor(ContextCompat.getColor(header.getContext(), 2131100773));
        header.setEnableHorizontalDrag(true);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new HotListPresenter();
    }

    @Override
    public final void onClick(View v) {
        // Only the loading layout's retry view reloads; it shows the loading state again first.
        if (v.getId() == 2131297124) {
            loading.showLoading();
            ((HotListPresenter) presenter).loadHotList(tabType);
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((HotListPresenter) presenter).loadHotList(tabType);
    }

}
