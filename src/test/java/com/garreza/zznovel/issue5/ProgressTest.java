/*
 * Checks that page turns write reading progress and that leaving the reader completes the save
 * paths. One test reads a shelved book and checks the shelf row, the stored chapter progress, the
 * day's reading time on pause and the history row after close. The other leaves an unshelved book,
 * confirms the add-to-shelf prompt, then checks the local row and the server's shelf entry for
 * this device.
 */
package com.garreza.zznovel.issue5;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.dao.BookDao;
import com.garreza.zznovel.db.CallbackHandler;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 5, job 6: each turn saves the progress; leaving a book that is not on the shelf offers to add it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProgressTest extends ServerTest {
    @Test
    public void turnsSaveShelfRowHistoryAndReadingTime() throws Exception {
        // The true flag shelves the book on the detail page first, so a shelf row exists for the
        // turns to update.
        ZhuActivity reader = Reader.openFromDetail("b1003", true);
        // Two right-edge taps move from chapter 0 to chapter 2, the value each later check
        // expects.
        Reader.tap(reader, 0.9f, 0.5f);
        Reader.tap(reader, 0.9f, 0.5f);
        assertEquals(2, row(TypedHolder.getDatabaseSession().bookDao, "b1003").currChar);
        assertEquals(2, CommonUtils.loadChapterProgress("b1003").chapterIndex);

        // The short sleep gives the session a nonzero length, so the reading time stored on pause
        // is above zero.
        Thread.sleep(20);
        Reader.controller.pause();
        assertTrue(((SharedPreferences) PrefsHolder.getInstance().prefs).getLong("TODAYREAD", 0) > 0);
        Reader.controller.resume();
        reader.findViewById(R.id.ivBack).performClick();
        assertTrue(reader.isFinishing());
        Reader.controller.pause().stop().destroy();
        // The history row is written asynchronously after the reader closes, so the test polls
        // until it appears with chapter 2.
        assertTrue(TestSupport.settleUntil(3000, () -> {
            Book seen = row(CallbackHandler.getHistorySession().bookDao, "b1003");
            return seen != null && seen.currChar == 2;
        }));
    }

    @Test
    public void leavingUnshelvedBookAsksThenShelvesAndSyncs() throws Exception {
        ZhuActivity reader = Reader.openFromDetail("b1004");
        Reader.tap(reader, 0.9f, 0.5f);
        Reader.tap(reader, 0.9f, 0.5f);
        reader.findViewById(R.id.ivBack).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_confirm).performClick();

        assertTrue(TestSupport.settleUntil(3000, reader::isFinishing));
        assertEquals(2, row(TypedHolder.getDatabaseSession().bookDao, "b1004").currChar);
        // Shelf sync is asynchronous. The shelf kept under this device id must end up mapping the
        // book to chapter 2.
        assertTrue(TestSupport.settleUntil(3000, () -> server.shelf(DeviceInfo.getDeviceId()).containsKey("b1004")));
        assertEquals(Integer.valueOf(2), server.shelf(DeviceInfo.getDeviceId()).get("b1004"));
    }

    /**
     * unique() returns null when no row has this id, which the history poll allows for.
     */
    static Book row(BookDao dao, String id) {
        return dao.queryBuilder().where(BookDao.Properties._id.eq(id)).unique();
    }
}
