/*
 * Tests the category screens reached from the store's category button. The shared categories
 * helper opens KindActivity and waits for the grid on its first page. Tests then follow either a
 * category or a tag into its book list. Each list is checked by row position after the sort,
 * sub-category and status chips are clicked. Row 0 of each list is the chips row and book rows
 * follow it, so every expected child count includes that row. Leaving a list is checked through
 * the intent it starts for a book and through its back button finishing only that screen.
 */
package com.garreza.zznovel.issue4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.books.KindPresenter;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.KindActivity;
import com.garreza.zznovel.view.activity.KindBookActivity;
import com.garreza.zznovel.view.activity.KindTagActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Categories from the store: the category grid and its books, the tag chips and their books. */
@RunWith(AppTestRunner.class)
public class KindTest extends ServerTest {
    /** The store's category button, then the first (male) page of the categories. */
    static View categories(KindActivity[] opened) throws Exception {
        // The store must be loaded before its category button exists.
        Activity main = Screens.store();
        Screens.click(main.findViewById(R.id.hot1));
        // KindActivity is built from the intent the store started, the same way Android would
        // start it.
        KindActivity kinds = Screens.open(Screens.started(main));
        // The activity goes back through the one-element array because the method already returns
        // the page view.
        opened[0] = kinds;
        // fragments is read straight from the activity, and index 0 is the page the tests work on.
        View page = ((Fragment) kinds.fragments.get(0)).getView();
        // Four or more category rows mean the grid has loaded.
        assertTrue(Screens.rows(page.findViewById(R.id.kindList), 4));
        return page;
    }

    @Test
    public void categoryListsItsBooksBySortAndSubCategoryAndPages() throws Exception {
        KindActivity[] kinds = new KindActivity[1];
        View page = categories(kinds);
        // Screens.row climbs from the category label to its grid row, the view that takes the
        // click.
        Screens.click(Screens.row(Screens.find(page.findViewById(R.id.kindList), "都市")));
        Intent intent = Screens.started(kinds[0]);
        assertEquals("都市", intent.getStringExtra("CATEKEY"));
        // KindBookActivity is opened from that same intent, carrying CATEKEY 都市.
        KindBookActivity books = Screens.open(intent);
        RecyclerView list = books.findViewById(R.id.recyclerBooks);
        // The chips row, then the category's books, the latest updated first.
        assertTrue(Screens.rows(list, 3));
        assertNotNull(Screens.find(list.getChildAt(1), "雷雨將至"));
        assertNotNull(Screens.find(list.getChildAt(2), "夜市裡的修理匠"));

        // After the 熱門 sort the list still holds three children, but 夜市裡的修理匠 moves to the first
        // book row.
        Screens.click(Screens.find(list.getChildAt(0), "熱門"));
        assertTrue(TestSupport.settleUntil(5000, () -> list.getChildCount() == 3
                && Screens.find(list.getChildAt(1), "夜市裡的修理匠") != null));
        // Adding the 異能 sub-category keeps the sort and narrows the list to one book.
        Screens.click(Screens.find(list.getChildAt(0), "異能"));
        assertTrue(TestSupport.settleUntil(5000, () -> list.getChildCount() == 2
                && Screens.find(list.getChildAt(1), "雷雨將至") != null));
        // The header joins the chosen sort and sub-category with a middle dot.
        assertEquals("熱門 · 異能", ((android.widget.TextView) books.findViewById(R.id.tvChooseType)).getText().toString());
        // A sub-category without books keeps the chips and says so.
        Screens.click(Screens.find(list.getChildAt(0), "完結"));
        // A single child means only the chips row is left, and its top view is shown.
        assertTrue(TestSupport.settleUntil(5000, () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.top).isShown()));
        // 全部 clears the sub-category but keeps the 熱門 sort, so one book row comes back.
        Screens.click(Screens.find(list.getChildAt(0), "全部"));
        assertTrue(TestSupport.settleUntil(5000, () -> list.getChildCount() == 2));

        // Pulling for the next page (there is none) leaves the list as it is.
        Screens.click(Screens.find(list.getChildAt(0), "最近更新"));
        // The wait also covers the presenter's loading flag, so the load-more below starts after
        // the sort reload has finished.
        assertTrue(TestSupport.settleUntil(5000, () -> list.getChildCount() == 3 && !((KindPresenter) books.presenter).loading));
        SmartRefreshLayout pull = books.findViewById(R.id.refreshLayout);
        // autoLoadMore returns true when the layout starts a load-more.
        assertTrue(pull.autoLoadMore());
        // The layout must return to the None state, showing that the empty next page ended the
        // load.
        assertTrue(TestSupport.settleUntil(5000, () -> pull.getState() == RefreshState.None));
        // The adapter count, not the child count, is checked so that rows not laid out are also
        // counted.
        assertEquals(3, list.getAdapter().getItemCount());

        // The book is found anywhere in the list, so this click does not depend on the sort order.
        Screens.click(Screens.row(Screens.find(list, "雷雨將至")));
        Intent intro = Screens.started(books);
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("b1005", intro.getStringExtra("ID"));
        // The back button finishes this screen.
        Screens.click(books.findViewById(R.id.ivBack));
        assertTrue(books.isFinishing());
    }

    @Test
    public void tagChipListsTheTagsBooksBySort() throws Exception {
        KindActivity[] kinds = new KindActivity[1];
        View page = categories(kinds);
        // tag3 switches the page to the tag list before a chip is tapped.
        Screens.click(page.findViewById(R.id.tag3));
        // Tag chips read touches themselves, so they take a tap rather than a click.
        Screens.tap(Screens.find(page.findViewById(R.id.tagList), "長篇"));
        Intent intent = Screens.started(kinds[0]);
        // The tag intent carries SEXKEY 0, and the -1 default tells a missing extra apart.
        assertEquals(0, intent.getIntExtra("SEXKEY", -1));
        KindTagActivity tagged = Screens.open(intent);
        RecyclerView list = tagged.findViewById(R.id.book_list_recyclerView);
        // Best graded first.
        assertTrue(Screens.rows(list, 3));
        assertTrue(Screens.shows(tagged, "長篇"));
        assertNotNull(Screens.find(list.getChildAt(1), "青雲劍歌"));
        assertNotNull(Screens.find(list.getChildAt(2), "長安驛卒"));
        // A book without the tag must not appear anywhere in the list.
        assertNull(Screens.find(list, "雷雨將至"));

        // The 完結 filter leaves one book row after the chips row.
        Screens.click(Screens.find(list.getChildAt(0), "完結"));
        assertTrue(TestSupport.settleUntil(5000, () -> list.getChildCount() == 2
                && Screens.find(list.getChildAt(1), "長安驛卒") != null));
        Screens.click(Screens.row(Screens.find(list, "長安驛卒")));
        assertEquals("b1004", Screens.started(tagged).getStringExtra("ID"));
        Screens.click(tagged.findViewById(R.id.activity_small_actionbar_back));
        assertTrue(tagged.isFinishing());
        // Closing the tag list does not finish the category screen beneath it.
        assertFalse(kinds[0].isFinishing());
    }
}
