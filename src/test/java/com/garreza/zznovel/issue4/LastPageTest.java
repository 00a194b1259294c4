/*
 * Starts LastPageActivity directly from an intent with a title extra and checks its list of picks.
 * It also checks the reshuffle button and that a pick opens that book's detail.
 */
package com.garreza.zznovel.issue4;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.LastPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The last-page picks, started by their intent. */
@RunWith(AppTestRunner.class)
public class LastPageTest extends ServerTest {
    @Test
    public void showsPicksReshufflesAndOpensABook() throws Exception {
        // The KEYTITLE extra sets the heading checked below.
        LastPageActivity last = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LastPageActivity.class)
                .putExtra("KEYTITLE", "讀完了，再看看"));
        RecyclerView list = last.findViewById(R.id.book_list_recyclerView);
        // Five laid-out rows are enough for the wait; the adapter count below is the full number
        // of picks.
        assertTrue(Screens.rows(list, 5));
        assertTrue(Screens.shows(last, "讀完了，再看看"));
        assertEquals(6, list.getAdapter().getItemCount());
        // Reshuffling replaces the picks but keeps six of them, and 青雲劍歌 is still among them.
        Screens.click(last.findViewById(R.id.activity_small_actionbar_refresh));
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(Screens.shows(last, "青雲劍歌"));

        // Opening a pick starts the detail screen with that book's id.
        Screens.click(Screens.row(Screens.find(list, "青雲劍歌")));
        Intent intro = Screens.started(last);
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("b1001", intro.getStringExtra("ID"));
    }
}
