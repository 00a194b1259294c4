/*
 * Bookshelf screen: shows the stored books in a three-column grid, opens a tapped book, supports
 * selecting and deleting books, and shows today's reading time. Book lists come from
 * BookStore.getSortedBooks or from BookShelfPresenter and always end in showBooks, which rebuilds
 * the adapter. The fragment registers with EventBus before super.onCreate and reacts to
 * ResumeEvent, BooksRefreshEvent and BookUpdateEvent. It also posts BookUpdateEvent itself, so its
 * own update handler receives those posts. The selectMode flag, switched by a "SHOWCB" event,
 * decides whether a tap toggles a check or opens the book.
 */
package com.garreza.zznovel.view.fragment;

import contract.BooksPresenterApi;
import contract.BooksView;
import app.dialog.OldVersionDialog;
import app.dialog.TwoButtonDialog;
import event.BookUpdateEvent;
import event.BooksRefreshEvent;
import event.ResumeEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.platform.PlatformHelper;
import app.books.BasePresenter;
import app.books.BookShelfPresenter;
import device.DeviceInfo;
import app.codeless.TaskRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.HistoryStore;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.recyler.adapter.BookAdapter;
import com.garreza.zznovel.view.activity.HistoryActivity;
import com.garreza.zznovel.view.activity.MainActivity;
import com.facebook.appevents.g;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.bar.immersive.ScreenInfo;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BooksFragment extends BaseFragment<BooksPresenterApi> implements BooksView, OnRefreshListener, View.OnClickListener {

    @BindView(2131296469)
    TextView collect;
    @BindView(2131296732)
    LoadingLayout loading;
    @BindView(2131297117)
    ImageView refresh;
    @BindView(2131297118)
    SmartRefreshLayout refreshLayout;
    @BindView(2131297249)
    View statusbar;
    @BindView(2131296392)
    RecyclerView booksRecycler;
    @BindView(2131296647)
    ImageView history;
    @BindView(2131297316)
    TextView todayRead;
    @BindView(2131297315)
    TextView todayEnd;
    @BindView(2131297318)
    TextView todayStart;
    /**
     * Both layoutManager and bookAdapter are replaced with new instances on every showBooks call.
     */
    public GridLayoutManager layoutManager;
    public BookAdapter bookAdapter;
    public OldVersionDialog sortMenu;
    /**
     * Set by resume(); when the view is rebuilt later, initView then skips its automatic refresh,
     * because resume() has already run it.
     */
    public boolean skipAutoLoad;
    public final int[] location = new int[2];
    /**
     * Grid scroll state saved just before a book is opened; refresh() restores it, but only when
     * AppLocalSet.isArrangeTypeZero().
     */
    public Parcelable recyclerState;
    /**
     * When true, taps toggle Book.check instead of opening the book; update() switches it from
     * "SHOWCB" events.
     */
    public boolean selectMode;

    @Override
    public final int getLayoutId() {
        return 2131492955;
    }

    @Override
    public final void initData() {
        // The loading state shows first, then a TaskRunnable for this fragment runs on
        // HandlerUtils after a 500 ms delay.
        loading.showLoading();
        HandlerUtils.postDelayed(new TaskRunnable(this, 8), 500L);
    }

    @Override
    public final void initView() {
        // The loading layout's retry click lands in onClick, which reloads the shelf.
        loading.clickListener = this;
        BezierRadarHeader header = new BezierRadarHeader(getContext());
        header.setAccentColor(ContextCompat.getColor(header.getContext(), 2131100773));
        header.setPrimaryColor(ContextCompat.getColor(header.getContext(), 2131099712));
        header.setEnableHorizontalDrag(true);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(this);
        // Skipped when resume() has already set skipAutoLoad.
        if (!skipAutoLoad) autoRefreshIfNeeded();

        // The dialog is created once and reused when the view is rebuilt, but it gets a fresh
        // BooksRefreshListener each time.
        if (sortMenu == null) sortMenu = new OldVersionDialog(requireContext(), 0);
        sortMenu.cancelView = new BooksRefreshListener(this);
        sortMenu.shouldShow();
        // Sizes the status bar spacer view to the device's status bar height.
        statusbar.getLayoutParams().height = new ScreenInfo(requireActivity()).statusBarHeight;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Despite its name, this switches the loading layout to its error state, whose retry click
     * goes to onClick.
     */
    public final void hideLoading() {
        loading.showError();
    }

    public final void showBooks(List books) {
        // The whole list is scanned for an existing placeholder Book (isAdd true), so the
        // placeholder is never added twice.
        boolean hasAddItem = false;
        for (int i = 0, len = books.size(); i < len; i++) {
            if (((Book) books.get(i)).isAdd) {
                hasAddItem = true;
            }
        }
        int size = BookStore.countBooks();
        // The placeholder is appended only while fewer than 200 books are stored. For example, 5
        // stored books and no placeholder give a 6-item list. The passed list is changed in place,
        // so it must support add.
        if (!hasAddItem && size < 200) {
            Book bookStr = new Book();
            bookStr.isAdd = true;
            books.add(bookStr);
        }
        // A new adapter and a new 3-column GridLayoutManager are built on every call, so the
        // scroll position resets unless refresh() restores recyclerState afterwards.
        bookAdapter = new BookAdapter();
        bookAdapter.fragment = this;
        booksRecycler.setAdapter(bookAdapter);
        layoutManager = new GridLayoutManager(getContext(), 3);
        booksRecycler.setLayoutManager(layoutManager);
        bookAdapter.books = books;
        bookAdapter.notifyDataSetChanged();
        // Ends a pull-to-refresh animation that is in progress and replaces the loading or error
        // state with the grid.
        refreshLayout.finishRefresh();
        loading.showContent();
    }

    public final void onBookClick(Book book, int position, View view) {
        // In select mode the tap toggles the check, mirrors it onto the adapter's item at the same
        // position, redraws only that cell and posts the new checked count, without opening the
        // book.
        if (selectMode) {
            book.check = !book.check;
            List books = bookAdapter.books;
            if (books != null) {
                Book item = (Book) books.get(position);
                if (item != null) {
                    item.check = book.check;
                }
                bookAdapter.notifyItemChanged(position);
            }
            postSelectedCount();
            return;
        }
        g.r("yj_collect_click_book", "bookid", book._id);
        // A blocked book only shows a toast and is neither marked as read nor added to history.
        if (book.blocked == 1) {
            CommonUtils.showToast(2131820780);
            return;
        }
        book.hasUp = false;
        book.readed = true;
        // The update flags are always cleared in memory, but they are written to the database only
        // for books with a non-empty _id.
        if (!TextUtils.isEmpty(book._id)) {
            TypedHolder.getDatabaseSession().bookDao.update(book);
        }
        HistoryStore.addHistory(book);
        // The state is saved before leaving the screen so that a later BooksRefreshEvent can bring
        // back the same scroll position. The next call requires the host activity to be a
        // MainActivity.
        recyclerState = booksRecycler.getLayoutManager().onSaveInstanceState();
        ((MainActivity) getActivity()).loadCover(book, view);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((BookShelfPresenter) presenter).loadShelf();
        // After asking the presenter to reload, two BookUpdateEvents are posted: the first uses
        // the constructor that postSelectedCount uses for the checked count, here with 0, and the
        // second is flagged as a refresh. Because update() subscribes to this event type, it
        // receives both.
        EventBus.getDefault().post(new BookUpdateEvent(0));
        BookUpdateEvent bookUpdateEvent = new BookUpdateEvent();
        bookUpdateEvent.refresh = true;
        EventBus.getDefault().post(bookUpdateEvent);
    }

    public final void autoRefreshIfNeeded() {
        // All three conditions must hold: a presenter exists, DeviceInfo.canRestoreCopy() is true,
        // and the "BEGINAPP" preference is true, which it is by default when the key is absent.
        if (presenter != null && DeviceInfo.canRestoreCopy() && ((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("BEGINAPP", true)) {
            // Shows the refresh header animation, and through the listener set in initView this
            // also leads to onRefresh.
            refreshLayout.autoRefresh();
            ((BookShelfPresenter) presenter).loadSavedBook();
        }
    }

    @OnClick({2131297117, 2131296647})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.history: {
                g.r("yj_collect_click", "tran", "book_record");
                Context context;
                // Opening history is skipped when the fragment is no longer attached to a context.
                if ((context = getContext()) == null) return;
                context.startActivity(new Intent(context, (Class<?>) HistoryActivity.class));
                break;
            }
            case R.id.refresh: {
                g.r("yj_collect_click", "tran", "refresh");
                refreshLayout.autoRefresh();
                break;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resume(ResumeEvent event) {
        // Marks the automatic load as done, so a later initView does not repeat it, then runs it
        // immediately and refreshes the shelf through the presenter.
        skipAutoLoad = true;
        autoRefreshIfNeeded();
        if (presenter != null) ((BookShelfPresenter) presenter).refreshShelf();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is set in onCreate, so the hint only acts after that. The presenter's view is
        // this fragment, as set by BaseFragment, so showBooks rebuilds this grid from the freshly
        // sorted list.
        if (isVisibleToUser && presenter != null) {
            List books;
            ((BookShelfPresenter) presenter).books = (books = BookStore.getSortedBooks());
            ((BooksFragment) ((BookShelfPresenter) presenter).view).showBooks(books);
            updateTodayRead();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BooksRefreshEvent event) {
        if (presenter != null) {
            List books;
            ((BookShelfPresenter) presenter).books = (books = BookStore.getSortedBooks());
            ((BooksFragment) ((BookShelfPresenter) presenter).view).showBooks(books);
            // Restores the position saved in onBookClick. This must come after showBooks, because
            // showBooks installs a new layout manager.
            if (AppLocalSet.isArrangeTypeZero()) {
                booksRecycler.getLayoutManager().onRestoreInstanceState(recyclerState);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(BookUpdateEvent event) {
        if (bookAdapter != null) {
            // "SELECTBOOKS" sets every non-null book's check to event.enabled, which selects or
            // clears all books, and then reports the count.
            if ("SELECTBOOKS".equals(event.type)) {
                if (bookAdapter.books != null) {
                    for (int i = 0; i < bookAdapter.books.size(); i++) {
                        Book book = (Book) bookAdapter.books.get(i);
                        if (book != null) book.check = event.enabled;
                    }
                }
                postSelectedCount();
            } else if ("SHOWCB".equals(event.type)) {
                // "SHOWCB" enters or leaves select mode. It hides today's reading texts and the
                // refresh icon, shows the collect view instead, and puts the adapter into edit
                // mode.
                selectMode = event.enabled;
                todayRead.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
                todayStart.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
                todayEnd.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
                collect.setVisibility(selectMode ? View.VISIBLE : View.INVISIBLE);
                refresh.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
                bookAdapter.editMode = selectMode;
                postSelectedCount();
            } else if ("DELETEBOOKS".equals(event.type)) {
                if (bookAdapter != null) {
                    // The delete confirmation opens only when at least one book is checked;
                    // otherwise a toast is shown and nothing is deleted.
                    if (bookAdapter.getCheckedCount() > 0) {
                        FragmentActivity activity = getActivity();
                        TwoButtonDialog dialog = new TwoButtonDialog(activity);
                        dialog.titleView.setVisibility(View.VISIBLE);
                        dialog.titleView.setText(2131820614);
                        dialog.contentView.setText(2131820694);
                        dialog.setCallback(new PlatformHelper(this));
                        dialog.show();
                    } else {
                        CommonUtils.showToast(2131820953);
                    }
                }
            }
            // Runs after every event type, including types none of the branches handle, such as
            // the two posted by onRefresh.
            bookAdapter.notifyDataSetChanged();
        }
    }

    public final void postSelectedCount() {
        // Requires bookAdapter, which showBooks creates. The posted event also reaches this
        // fragment's own update().
        EventBus.getDefault().post(new BookUpdateEvent(bookAdapter.getCheckedCount()));
    }

    @Override
    public final void onClick(View v) {
        // Only the loading layout's retry view triggers a reload; any other view ID is ignored.
        if (v.getId() == 2131297124) {
            loading.showLoading();
            ((BookShelfPresenter) presenter).loadShelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTodayRead();
    }

    public final void updateTodayRead() {
        // The null check skips the update when the views are not bound yet, for example when
        // setUserVisibleHint arrives before onCreateView.
        if (todayRead != null) {
            // "TODAYREAD" is read as milliseconds, with 0 when the key is absent.
            long time = ((SharedPreferences) PrefsHolder.getInstance().prefs).getLong("TODAYREAD", 0L);
            String[] info = new String[2];
            // Under an hour the value is shown in minutes (at least 1), otherwise in hours.
            long hours = time / 3600000L;
            // Worked cases: 0 ms gives hours 0 and minutes 0, shown as "1" with the minute text;
            // 1,800,000 ms gives 30 minutes.
            if (hours <= 0L) {
                long minutes = time / 60000L;
                info[0] = String.valueOf(minutes < 1L ? 1L : minutes);
                info[1] = GlobleApplication.getStringFromTopActivity(2131820578);
            } else {
                // Hours are shown modulo 24 only above 24. For example, 5,400,000 ms gives 1,
                // 86,400,000 ms gives 24, and 90,000,000 ms gives 25 % 24 = 1.
                info[0] = String.valueOf(hours > 24L ? hours % 24L : hours);
                info[1] = GlobleApplication.getStringFromTopActivity(2131820760);
            }
            // The surrounding spaces pad the number between todayStart and todayEnd.
            todayRead.setText(" " + info[0] + " ");
            todayEnd.setText(info[1]);
        }
    }
}
