/*
 * Exercises reading history through the history database that CallbackHandler.getHistorySession()
 * exposes. read() writes a book the way the reader does and waits for the row count to grow.
 * open() then shows HistoryActivity, whose rows are checked for order, for opening the reader, and
 * for clearing through a confirm dialog. The last test starts the app from the splash to the
 * shelf, gives a shelved book an old update time in both the shelf and history databases,
 * refreshes the shelf, and waits until the history row carries a new value.
 */
package com.garreza.zznovel.issue6;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.CallbackHandler;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.db.HistoryStore;
import com.garreza.zznovel.view.activity.HistoryActivity;
import com.garreza.zznovel.view.activity.MainActivity;
import com.garreza.zznovel.view.activity.SplashActivity;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.reader.util.BookCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading history as the shelf and the me tab open it. */
@RunWith(AppTestRunner.class)
public class HistoryTest extends ServerTest {
    /** What the reader writes when a book is read. */
    private void read(String id, String name) throws Exception {
        // Only the id, name and cover are set; the cover points at this book's image on the test
        // server.
        Book book = new Book();
        book._id = id;
        book.bookName = name;
        book.cover = server.baseUrl() + "/res/cover/" + id + ".png";
        // addHistory writes asynchronously, so the count from before the call is the mark to wait
        // past.
        long before = CallbackHandler.getHistorySession().bookDao.count();
        HistoryStore.addHistory(book);
        assertTrue(TestSupport.settleUntil(5000, () -> CallbackHandler.getHistorySession().bookDao.count() > before));
        // Spaces successive reads apart in time; listsNewestFirstOpensAndClears expects the later
        // read as the first row.
        Thread.sleep(20);
    }

    /**
     * Static, so it works for any test. The 300 ms settle lets the activity load its rows from the
     * database after setup().
     */
    private static HistoryActivity open() throws Exception {
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)).setup();
        TestSupport.settle(300);
        return controller.get();
    }

    @Test
    public void listsNewestFirstOpensAndClears() throws Exception {
        // b2002 is read last, so it must be row 0 and b1001 row 1.
        read("b1001", "青雲劍歌");
        read("b2002", "咖啡館的第七張桌子");
        HistoryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("咖啡館的第七張桌子", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("青雲劍歌", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // Clicking row 1 (b1001) starts the reader. Its extra BKKEY is a key into
        // BookCache.bookMap, which is why the book is looked up there rather than read from the
        // intent.
        list.getChildAt(1).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZhuActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("b1001", ((Book) BookCache.bookMap.get(reader.getStringExtra("BKKEY")))._id);
        TestSupport.settle(300);

        // The clear icon opens a dialog; only its confirm button deletes.
        activity.findViewById(R.id.ivClear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle(500);
        // After confirming, the database, the adapter and the UI must all agree: zero rows, the
        // empty text shown, and the clear icon gone.
        assertEquals(0, CallbackHandler.getHistorySession().bookDao.count());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(activity).contains(activity.getString(R.string.no_history)));
        assertEquals(View.GONE, activity.findViewById(R.id.ivClear).getVisibility());
    }

    @Test
    public void emptyHistoryShowsEmptyView() throws Exception {
        HistoryActivity activity = open();
        assertTrue(TestSupport.texts(activity).contains(activity.getString(R.string.no_history)));
        assertEquals(View.GONE, activity.findViewById(R.id.ivClear).getVisibility());
    }

    /** The shelf's refresh brings a changed book's news to its history entry, in the history database. */
    @Test
    public void shelfRefreshUpdatesTheHistoryEntry() throws Exception {
        // The 1500 ms settle lets the splash finish its start-up work before its start button is
        // pressed.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.settle(1500);
        splash.findViewById(R.id.guide_start).performClick();
        // The splash starts MainActivity itself; that intent is captured and used to build the
        // activity.
        TestSupport.settleUntil(5000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // More than one shelved book is needed before sorting and taking the first.
        assertTrue(TestSupport.settleUntil(5000, () -> main.booksFragment.bookAdapter != null && main.booksFragment.bookAdapter.getItemCount() > 1));
        Book shelved = (Book) BookStore.getSortedBooks().get(0);
        // The old time is written to the shelf database and then copied into history by
        // addHistory, so both start from the same value.
        shelved.endChapterUpdateTime = "2000-01-01 00:00:00";
        TypedHolder.getDatabaseSession().bookDao.update(shelved);
        HistoryStore.addHistory(shelved);
        // Waits for the history row itself, read with raw SQL, rather than the entity, whose
        // session may answer from its cache.
        assertTrue(TestSupport.settleUntil(5000, () -> storedUpdateTime(shelved._id) != null));
        // Blanks the saved shelf update time, so the refresh below starts with no recorded time.
        PrefsHolder.getInstance().putString("bookShelfLastUpdateTime", "");
        TestSupport.settle(1000);

        main.booksFragment.rootView.findViewById(R.id.refresh).performClick();
        // Passes once the history row's time differs from the old value the test wrote.
        assertTrue(TestSupport.settleUntil(5000, () -> !"2000-01-01 00:00:00".equals(storedUpdateTime(shelved._id))));
        main.booksFragment.rootView.findViewById(R.id.history).performClick();
        // The history button starts HistoryActivity; the captured intent opens it, and the
        // refreshed book must be listed by name.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(TestSupport.texts(activity).contains(shelved.bookName));
    }

    /** The history database's own row, read past the session's cache of entities. */
    private static String storedUpdateTime(String id) {
        // Try-with-resources closes the cursor. The query returns null when no row has that id,
        // which the callers treat as not written yet.
        try (Cursor row = CallbackHandler.getHistorySession().getDatabase()
                .rawQuery("SELECT END_CHAPTER_UPDATE_TIME FROM BOOK WHERE _ID = ?", new String[]{id})) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }
}
