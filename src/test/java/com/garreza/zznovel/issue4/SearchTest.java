/*
 * Tests SearchActivity, reached from the store's search button. A shared setUp opens it and waits
 * for the hot names to load. Typing shows suggestions in the matchs list, and choosing one or
 * submitting fills the books list. The tests also cover the hot words, the hot-name grid with its
 * refresh, and the keyboard search action with a query that finds nothing. Back first clears the
 * box and closes the screen only on the second press.
 */
package com.garreza.zznovel.issue4;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Search from the store's search box: hot keys, suggestions, results, no result, back and clear. */
@RunWith(AppTestRunner.class)
public class SearchTest extends ServerTest {
    /**
     * These fields are set in setUp and used by both tests.
     */
    SearchActivity search;
    EditText box;
    RecyclerView results;

    @Before
    public void setUp() throws Exception {
        Activity main = Screens.store();
        Screens.click(main.findViewById(R.id.search));
        search = Screens.open(Screens.started(main));
        box = search.findViewById(R.id.et_search);
        results = search.findViewById(R.id.books);
        // Five or more hot names mean the screen's first load has finished.
        assertTrue(Screens.rows(search.findViewById(R.id.hot_keys), 5));
    }

    @Test
    public void suggestionsWhileTypingThenResultOpensBook() throws Exception {
        // Setting the text directly starts suggestions the same way typing would.
        box.setText("長安");
        RecyclerView matches = search.findViewById(R.id.matchs);
        assertTrue(Screens.rows(matches, 1));
        // Choosing a suggestion runs the full search and hides the suggestion list.
        Screens.click(Screens.row(Screens.find(matches, "長安驛卒")));
        assertTrue(Screens.rows(results, 1));
        assertFalse(matches.isShown());
        // The match list holds exactly one result.
        assertEquals(1, results.getAdapter().getItemCount());

        Screens.click(Screens.row(Screens.find(results, "長安驛卒")));
        Intent intro = Screens.started(search);
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("b1004", intro.getStringExtra("ID"));
    }

    @Test
    public void hotKeysSearchAndEmptyAnswerSaysNoResult() throws Exception {
        // A hot word (the audience's words, shown in the display script).
        Screens.tap(Screens.find(search.findViewById(R.id.tags), "星際"));
        // The hot word runs a search that finds 星海拾荒者.
        assertTrue(Screens.rows(results, 1));
        assertNotNull(Screens.find(results, "星海拾荒者"));
        // A hot name from the ranked grid.
        Screens.click(search.findViewById(R.id.iv_clear));
        // The clear button empties the search box.
        assertEquals("", box.getText().toString());
        // The refresh button runs before a hot name is chosen from the grid.
        Screens.click(search.findViewById(R.id.refresh));
        Screens.click(Screens.row(Screens.find(search.findViewById(R.id.hot_keys), "青雲劍歌")));
        assertTrue(TestSupport.settleUntil(5000, () -> Screens.find(results, "青雲劍歌") != null));
        // Choosing a hot name also puts that name in the box.
        assertEquals("青雲劍歌", box.getText().toString());

        // The keyboard's search action, with nothing to find.
        box.setText("沒有這本書");
        // The suggestion list appears for the new text before the search action is sent.
        assertTrue(TestSupport.settleUntil(5000, () -> search.findViewById(R.id.matchs).isShown()));
        // The keyboard's search action runs the query even though no suggestion matched.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestSupport.settleUntil(5000, () -> Screens.shows(search, "找不到相關的書籍")));

        // Back first empties the box, then closes the screen.
        Screens.click(search.findViewById(R.id.iv_back));
        // The first back press only empties the box.
        assertEquals("", box.getText().toString());
        // The screen stays open after the first press; the second press finishes it.
        assertFalse(search.isFinishing());
        Screens.click(search.findViewById(R.id.iv_back));
        assertTrue(search.isFinishing());
    }
}
