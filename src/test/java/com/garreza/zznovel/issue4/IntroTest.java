/*
 * Drives a book's detail screen against the test server that ServerTest provides. Each test loads
 * the store with Screens and taps a book by name to start IntroActivity. It then checks the text
 * shown and the intents the screen starts, without opening those screens. The shelf and feedback
 * tests also read what the server recorded. Every wait is a bounded TestSupport.settleUntil poll,
 * so a result that never comes fails the assertion rather than hanging the run.
 */
package com.garreza.zznovel.issue4;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.KindTagActivity;
import com.garreza.zznovel.view.activity.RecommendActivity;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import device.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Book detail: the intro with related books, the shelf, the buttons, feedback and retry. */
@RunWith(AppTestRunner.class)
public class IntroTest extends ServerTest {
    /** Opens the detail of a book from the store tab. */
    static IntroActivity open(String name) throws Exception {
        // Loads the store tab first, then opens the named book from its must-read list.
        return Screens.openFromStore(Screens.store(), name);
    }

    @Test
    public void showsBookAndAddsItToShelfAndRemovesIt() throws Exception {
        IntroActivity intro = open("雷雨將至");
        // The detail fills in after a server round trip, so this polls for the author line for up
        // to eight seconds before checking anything else.
        assertTrue(TestSupport.settleUntil(8000, () -> Screens.shows(intro, "韓北")));
        // At least one related-book row must appear; the later checks assume the related list has
        // loaded.
        assertTrue(Screens.rows(intro.findViewById(R.id.recycler_view), 1));
        // Passing the text as the assertion message names the first missing value when a check
        // fails.
        for (String text : new String[]{"7.6", "連載中", "異能", "第三章 陌生人", "新書", "夜市裡的修理匠"}) {
            assertTrue(text, Screens.shows(intro, text));
        }
        // The server keeps a shelf per device id, so the id is read once and reused for both shelf
        // lookups below.
        String device = DeviceInfo.getDeviceId();

        // The local BookStore and the button label change as soon as the click's looper work has
        // run, so those checks need no wait.
        Screens.click(intro.findViewById(R.id.collect));
        assertTrue(BookStore.hasBook("b1005"));
        assertTrue(Screens.shows(intro, "移出書架"));
        // Only the server copy is polled, because the upload to the server finishes later than the
        // local save.
        assertTrue(TestSupport.settleUntil(5000, () -> server.shelf(device).containsKey("b1005")));

        // The same button toggles, so a second click undoes the add, both locally and on the
        // server.
        Screens.click(intro.findViewById(R.id.collect));
        assertFalse(BookStore.hasBook("b1005"));
        assertTrue(Screens.shows(intro, "加入書架"));
        assertTrue(TestSupport.settleUntil(5000, () -> !server.shelf(device).containsKey("b1005")));
    }

    @Test
    public void buttonsOpenReaderRankingsTagAndRelatedBook() throws Exception {
        // The related list must have rows before the last step clicks its first child.
        IntroActivity intro = open("青雲劍歌");
        RecyclerView related = intro.findViewById(R.id.recycler_view);
        assertTrue(Screens.rows(related, 1));

        Screens.click(intro.findViewById(R.id.read));
        // Screens.started pops the next started intent, so each button below is checked against
        // its own intent only.
        assertEquals(ZhuActivity.class.getName(), Screens.started(intro).getComponent().getClassName());

        Screens.click(intro.findViewById(R.id.more));
        Intent more = Screens.started(intro);
        assertEquals(RecommendActivity.class.getName(), more.getComponent().getClassName());
        // The false default makes the check fail if the extra is missing.
        assertTrue(more.getBooleanExtra("isMan", false));

        // The tag label handles touches itself, so it takes a tap (down then up) rather than
        // performClick.
        Screens.tap(Screens.find(intro, "熱血"));
        Intent tag = Screens.started(intro);
        assertEquals(KindTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("熱血", tag.getStringExtra("CATEKEY"));
        // The -1 default tells a missing extra apart from the expected 0.
        assertEquals(0, tag.getIntExtra("SEXKEY", -1));

        // A related book opens another detail screen for that book's id.
        Screens.click(related.getChildAt(0));
        Intent other = Screens.started(intro);
        assertEquals(IntroActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("b1004", other.getStringExtra("ID"));
    }

    @Test
    public void feedbackSendsChosenTypeAndText() throws Exception {
        IntroActivity intro = open("夜市裡的修理匠");
        Screens.click(intro.findViewById(R.id.contactUs));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.contact_list);
        // The feedback types load into the dialog's list asynchronously; the test waits until the
        // 章節缺失 entry is shown.
        assertTrue(TestSupport.settleUntil(5000, () -> Screens.find(types, "章節缺失") != null));

        // Confirming before a type is chosen leaves the dialog open.
        Screens.click(dialog.findViewById(R.id.tv_confirm));
        assertTrue(dialog.isShowing());
        // The click goes to the parent of the label, the view that takes the click for that type.
        Screens.click((android.view.View) Screens.find(types, "章節缺失").getParent());
        ((EditText) dialog.findViewById(R.id.user_input)).setText("第二章少了一段");
        Screens.click(dialog.findViewById(R.id.tv_confirm));
        assertTrue(TestSupport.settleUntil(5000, () -> !dialog.isShowing()));
        // The first recorded submission is read, which assumes this test sent the only one.
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("b1002", sent.get("xs_id"));
        // The server receives the chosen type as the string 2 and the typed text as fk_con.
        assertEquals("2", sent.get("type"));
        assertEquals("第二章少了一段", sent.get("fk_con"));
    }

    @Test
    public void failedLoadShowsRetryWhichLoadsAgain() throws Exception {
        // The store is loaded while the server still answers, so only the detail request meets the
        // stopped server.
        android.app.Activity main = Screens.store();
        server.stop();
        // With the server down, the detail screen opens but its load fails.
        IntroActivity intro = Screens.openFromStore(main, "星海拾荒者");
        assertTrue(TestSupport.settleUntil(8000, () -> intro.findViewById(R.id.retry_button) != null
                && intro.findViewById(R.id.retry_button).isShown()));
        // The stopped server is replaced, and the inherited field is reassigned so later calls in
        // this test use the new one.
        server = TestSupport.startServer();
        Screens.click(intro.findViewById(R.id.retry_button));
        // Seeing the book's name shows that the retry reloaded the detail rather than only hiding
        // the button.
        assertTrue(TestSupport.settleUntil(8000, () -> Screens.shows(intro, "星海拾荒者")));
    }
}
