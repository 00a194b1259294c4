/*
 * Shows a two-column grid of up to eight books picked at random from the last-page list for the
 * current sex. loadData first hands any disk-cached LastPageBooks stored under KEY_LASTPAGE plus
 * the sex to the presenter and, through the presenter's view, to showBooks. It then requests fresh
 * data on the io scheduler and delivers it on the main thread to LastPageSubscriber. showBooks
 * keeps the full list in hotBooks, the refresh button draws a new random sample from it, and
 * onResult opens IntroActivity for the given book's id.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.books.BasePresenter;
import contract.LastPageView;
import R.HotBookCallback;
import contract.LastPagePresenter;
import contract.LastPageSubscriber;
import app.ui.click.NonScrollGridLayoutManagerA;
import app.net.ApiService;
import app.net.RetrofitProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.books.HotBook;
import com.garreza.zznovel.books.LastPageBooks;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.recyler.adapter.HotSubAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LastPageActivity extends BaseActivity<LastPagePresenter> implements LastPageView, HotBookCallback {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.book_list_recyclerView)
    RecyclerView recyclerBooks;

    public HotSubAdapter adapter;
    public String pageTitle;

    @Override
    public final void loadData() {
        pageTitle = getIntent().getStringExtra("KEYTITLE");
        final LastPagePresenter lastPagePresenter = (LastPagePresenter) presenter;
        // isSexMan gives 0, otherwise 1; this value picks both the cache key and the request.
        final int sex = AppLocalSet.isSexMan() ? 0 : 1;
        final GlobleApplication application = GlobleApplication.instance;
        // show the cached list first, then refresh it from the server
        final LastPageBooks cached = (LastPageBooks) ObjectDiskCache.getInstance().getObject("KEY_LASTPAGE" + sex);
        // The presenter gets the cached value even when it is null.
        lastPagePresenter.books = cached;
        if (cached != null) {
            final Object view = lastPagePresenter.view;
            if (view != null) {
                ((LastPageActivity) view).showBooks(cached);
            }
        }
        // The response is handled by LastPageSubscriber, which receives the presenter, the sex and
        // code 0.
        RetrofitProvider.buildRetrofit().create(ApiService.class).getLastPageBooks(sex)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LastPageSubscriber(lastPagePresenter, sex, 0));
    }

    @Override
    public final void initView() {
        com.facebook.appevents.g.q("ydq_lastsec_show");
        tvTitle.setText(pageTitle);
        adapter = new HotSubAdapter(this, false, false);
        recyclerBooks.setLayoutManager(new NonScrollGridLayoutManagerA(this, 2));
        recyclerBooks.setAdapter(adapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_last_page;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LastPagePresenter();
    }

    /**
     * Full list from the latest showBooks; pickRandomBooks samples from it, and it stays null
     * until data arrives.
     */
    public List hotBooks;

    /**
     * Returns the list itself when it is null or empty. Otherwise it draws indexes until min(8,
     * size) distinct ones are picked, undoing the loop step on a repeat; with 3 books all 3 come
     * back in random order, and with 20 books 8 come back.
     */
    public final List pickRandomBooks() {
        if (hotBooks == null || hotBooks.isEmpty()) {
            return hotBooks;
        }
        final Random random = new Random();
        final ArrayList picked = new ArrayList();
        final ArrayList pickedIds = new ArrayList();
        final int count = (int) Math.min(Math.ceil(8), hotBooks.size());
        for (int i = 0; i < count; ++i) {
            final int randomIndex = random.nextInt(hotBooks.size());
            if (!pickedIds.contains(randomIndex)) {
                pickedIds.add(randomIndex);
                picked.add(hotBooks.get(randomIndex));
            } else {
                --i;
            }
        }
        return picked;
    }

    public final void showBooks(final LastPageBooks data) {
        if (data != null) {
            if (data.data != null) {
                hotBooks = data.data;
                // Builds the adapter the same way initView does if none exists yet.
                if (adapter == null) {
                    adapter = new HotSubAdapter(this, false, false);
                    recyclerBooks.setLayoutManager(new NonScrollGridLayoutManagerA(this, 2));
                    recyclerBooks.setAdapter(adapter);
                }
                adapter.setBooks(pickRandomBooks());
            }
        }
    }

    public final void onStateChanged(final boolean enabled) {}

    @Override
    public final void onResult(final HotBook hotBook, final boolean isShort) {
        com.facebook.appevents.g.r("ydq_lastsec_click", "bookid", hotBook._id);
        IntroActivity.launch(this, hotBook._id);
    }

    @OnClick({R.id.activity_small_actionbar_back, R.id.activity_small_actionbar_refresh})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.activity_small_actionbar_back: {
                finish();
                break;
            }
            case R.id.activity_small_actionbar_refresh: {
                com.facebook.appevents.g.r("ydq_lastsec_click", "refresh", "refresh");
                // Refresh draws a new sample from hotBooks without making any request.
                adapter.setBooks(pickRandomBooks());
                break;
            }
        }
    }
}
