/*
 * Opens the rankings screen from the store and checks its first audience page. The page's row
 * layout, the switch between rankings, the second audience page and pull-to-refresh are each
 * checked in turn. A second test stops the server before one ranking loads and checks that its
 * retry button reloads only that ranking once the server is back. Both tests read the ranking
 * pages as fragment views at indexes 0 and 1 of the activity's fragments list.
 */
package com.garreza.zznovel.issue4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.RecommendActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rankings: two audience pages of five rankings each, opened from the store. */
@RunWith(AppTestRunner.class)
public class RankingTest extends ServerTest {
    @Test
    public void rankingTabsShowTheirBooksAndOpenOne() throws Exception {
        Activity main = Screens.store();
        // hot2 starts RecommendActivity, which is then built from the started intent.
        Screens.click(main.findViewById(R.id.hot2));
        RecommendActivity ranks = Screens.open(Screens.started(main));
        View page = ((Fragment) ranks.fragments.get(0)).getView();
        RecyclerView list = page.findViewById(R.id.booksList);
        // At least two rows must load: the top block and the list below it.
        assertTrue(Screens.rows(list, 2));
        // The best graded three on top, the rest below.
        assertNotNull(Screens.find(list.getChildAt(0), "青雲劍歌"));
        assertNotNull(Screens.find(list.getChildAt(0), "夜市裡的修理匠"));
        assertNotNull(Screens.find(list.getChildAt(1), "星海拾荒者"));

        // The most read: 星海拾荒者 is read least and comes last.
        Screens.click(page.findViewById(R.id.ratetwo));
        // More than one child must be present before child 1 is searched, or getChildAt would
        // return null.
        assertTrue(TestSupport.settleUntil(5000, () -> list.getChildCount() > 1
                && Screens.find(list.getChildAt(1), "雷雨將至") != null));
        // In the most-read order, row 1 starts with 雷雨將至, so clicking it opens b1005.
        Screens.click(list.getChildAt(1));
        Intent intro = Screens.started(ranks);
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("b1005", intro.getStringExtra("ID"));

        // The other audience's page.
        View girls = ((Fragment) ranks.fragments.get(1)).getView();
        // The second page loads on its own, so the test waits for one of its books instead of
        // assuming it is ready.
        assertTrue(TestSupport.settleUntil(5000, () -> Screens.find(girls, "梨花落盡春又來") != null));

        // Pull to refresh reloads the ranking and lets go.
        SmartRefreshLayout pull = page.findViewById(R.id.refreshLayout);
        // autoRefresh returns true when a refresh starts; the order checked before must come back
        // once it ends.
        assertTrue(pull.autoRefresh());
        assertTrue(TestSupport.settleUntil(5000, () -> pull.getState() == RefreshState.None));
        assertNotNull(Screens.find(list.getChildAt(1), "雷雨將至"));
    }

    @Test
    public void failedRankingShowsRetryWhichReloadsThatRanking() throws Exception {
        Activity main = Screens.store();
        Screens.click(main.findViewById(R.id.hot2));
        RecommendActivity ranks = Screens.open(Screens.started(main));
        View page = ((Fragment) ranks.fragments.get(0)).getView();
        RecyclerView list = page.findViewById(R.id.booksList);
        assertTrue(Screens.rows(list, 2));
        // The first ranking loaded while the server was up, so only the switch to ratefive meets
        // the stopped server.
        server.stop();
        Screens.click(page.findViewById(R.id.ratefive));
        // The retry button is added on failure, so the wait checks that it exists before checking
        // that it is shown.
        assertTrue(TestSupport.settleUntil(5000, () -> page.findViewById(R.id.retry_button) != null
                && page.findViewById(R.id.retry_button).isShown()));
        // The restarted server is stored back in the inherited field for the rest of the test.
        server = TestSupport.startServer();
        Screens.click(page.findViewById(R.id.retry_button));
        // The less read books, best graded first.
        assertTrue(TestSupport.settleUntil(5000, () -> list.isShown() && list.getChildCount() == 1
                && Screens.find(list.getChildAt(0), "雷雨將至") != null));
        // The single row holds both books, and the wait above already proved the list is shown
        // again.
        assertNotNull(Screens.find(list.getChildAt(0), "星海拾荒者"));
    }
}
