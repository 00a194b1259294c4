/*
 * Tests the store page at pager position 0, whose inner pager holds one HotSubFragment per
 * audience, with tabType 0 and 1. It covers the server's lists and banner and the change button
 * replacing the daily picks. It checks that the entries open the kind, recommend, intro and search
 * screens, and covers retry and cached lists when the server does not answer. page reads a
 * sub-fragment from the inner pager's adapter. opened idles the main looper, clicks, and returns
 * the started class name with ":" and the ID extra when present, so one string checks both target
 * and book id.
 */
package com.garreza.zznovel.issue3;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.HotBanner;
import com.garreza.zznovel.books.HotBook;
import com.garreza.zznovel.custom.bannerview.BannerViewPager;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.recyler.adapter.HotSubAdapter;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.KindActivity;
import com.garreza.zznovel.view.activity.MainActivity;
import com.garreza.zznovel.view.activity.RecommendActivity;
import com.garreza.zznovel.view.activity.SearchActivity;
import com.garreza.zznovel.view.fragment.HotFragment;
import com.garreza.zznovel.view.fragment.HotSubFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StoreTabTest extends ServerTest {
    MainActivity main;

    HotSubFragment page(int position) {
        ViewPager pager = ((HotFragment) main.pageAdapter.getItem(0)).rootView.findViewById(R.id.hotpager);
        return (HotSubFragment) ((com.garreza.zznovel.recyler.holder.PageAdapter) pager.getAdapter()).getItem(position);
    }

    String opened(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // For a book row this gives, for example, the IntroActivity class name followed by ":" and
        // the book's _id. Screens started without an ID give the bare class name.
        return intent.getComponent().getClassName() + (intent.hasExtra("ID") ? ":" + intent.getStringExtra("ID") : "");
    }

    /** Each audience's page shows its banner and lists from the server; change, more, a book, the banner and search open what they should. */
    @Test
    public void hotListsBannerAndEntries() throws Exception {
        main = Main.open().get();
        HotSubFragment men = page(0);
        HotSubFragment women = page(1);
        // Both pages must have built goodBooksAdapter before their lists are read.
        assertTrue(TestSupport.settleUntil(5000, () -> men.goodBooksAdapter != null && women.goodBooksAdapter != null));
        assertEquals(0, men.tabType);
        assertEquals(1, women.tabType);
        assertEquals("青雲劍歌", ((HotBook) men.mustBooks.get(0)).bookName);
        assertEquals("梨花落盡春又來", ((HotBook) women.mustBooks.get(0)).bookName);
        // The lists are expected in ObjectDiskCache under KEY_HOTLIST1 after loading; the retry
        // test's final relaunch shows cached lists when the server does not answer.
        assertNotNull(ObjectDiskCache.getInstance().getObject("KEY_HOTLIST1"));

        // change1 must replace the daily list with a new list object. The HashSet, using HotBook's
        // equals, must still count five distinct books.
        List<HotBook> before = men.dailyBooksAdapter.books;
        men.rootView.findViewById(R.id.change1).performClick();
        assertNotSame(before, men.dailyBooksAdapter.books);
        assertEquals(5, new HashSet<>(men.dailyBooksAdapter.books).size());

        // Idling lets the RecyclerView lay out the new rows before holders are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView daily = men.rootView.findViewById(R.id.dailyBooks);
        assertEquals(5, daily.getAdapter().getItemCount());
        View row = daily.findViewHolderForAdapterPosition(0).itemView;
        HotBook first = men.dailyBooksAdapter.books.get(0);
        assertEquals(first.bookName, ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(TestSupport.texts(main).contains("#" + first.tags.get(0)));
        BannerViewPager banner = men.rootView.findViewById(R.id.hotbanner);
        assertEquals(men.turnBooks, banner.adapter.dataList);

        assertEquals(KindActivity.class.getName(), opened(men.rootView.findViewById(R.id.hot1)));
        assertEquals(RecommendActivity.class.getName(), opened(men.rootView.findViewById(R.id.hot2)));
        assertEquals(IntroActivity.class.getName() + ":" + first._id, opened(row.findViewById(R.id.bottom)));
        // The banner's pager keeps its pages in a RecyclerView as its first child. The holder at
        // the current item is the page on screen, and its title picks which turnBooks entry must
        // supply the ID extra.
        RecyclerView pages = (RecyclerView) banner.viewPager.getChildAt(0);
        View shown = pages.findViewHolderForAdapterPosition(banner.viewPager.getCurrentItem()).itemView;
        String name = ((TextView) shown.findViewById(R.id.title)).getText().toString();
        shown.performClick();
        Intent intro = shadowOf(main).getNextStartedActivity();
        for (Object turn : men.turnBooks) {
            if (((HotBanner) turn).bookName.equals(name)) {
                assertEquals(((HotBanner) turn)._id, intro.getStringExtra("ID"));
            }
        }
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        ((HotFragment) main.pageAdapter.getItem(0)).rootView.findViewById(R.id.search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is asked for with the TYPE extra 0; -1 is only the default if the
        // extra is absent.
        assertEquals(0, search.getIntExtra("TYPE", -1));
    }

    /** With no server the page offers a retry, which loads once the server answers; a pull reloads; the lists are cached. */
    @Test
    public void retryAndPullToRefresh() throws Exception {
        // Points zz.base.url at local port 1 so the first load fails and the page shows its retry
        // button.
        System.setProperty("zz.base.url", "http://127.0.0.1:1");
        main = Main.open().get();
        HotSubFragment men = page(0);
        assertTrue(TestSupport.settleUntil(5000, () -> men.rootView.findViewById(R.id.retry_button) != null));
        View retry = men.rootView.findViewById(R.id.retry_button);
        assertTrue(retry.isShown());

        // Restores the stub server's address before the retry, so the same page can load and show
        // goodBooks.
        System.setProperty("zz.base.url", server.baseUrl());
        retry.performClick();
        assertTrue(TestSupport.settleUntil(5000, () -> men.goodBooksAdapter != null));
        assertTrue(men.rootView.findViewById(R.id.goodBooks).isShown());

        HotSubAdapter before = men.goodBooksAdapter;
        ((SmartRefreshLayout) men.rootView.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(TestSupport.settleUntil(5000, () -> men.goodBooksAdapter != before));

        // a later start with no server shows the cached lists
        System.setProperty("zz.base.url", "http://127.0.0.1:1");
        // Relaunched with no server answering, the page must still show the six cached entries.
        main = Main.relaunch().get();
        assertTrue(page(0).rootView.findViewById(R.id.goodBooks).isShown());
        assertEquals(6, page(0).goodBooksAdapter.getItemCount());
    }
}
