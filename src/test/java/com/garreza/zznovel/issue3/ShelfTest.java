/*
 * Tests the shelf page at pager position 1. It covers the first-run recommended books, the
 * today's-time label and opening a book into the reader, then refresh badges and select mode with
 * deletion reaching the server. It also covers first-run restore from a clipboard copy code. In
 * every case checked here the adapter holds one item more than the stored books: 3 books give 4
 * items and none gives 1. openShelf therefore waits for more than one item. titles skips holders
 * that are not a BookHolder, so the extra item is not counted.
 */
package com.garreza.zznovel.issue3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.recyler.holder.BookHolder;
import com.garreza.zznovel.view.activity.MainActivity;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.garreza.zznovel.view.fragment.BooksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dialog.TwoButtonDialog;
import app.reader.util.BookCache;
import device.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShelfTest extends ServerTest {
    MainActivity main;
    BooksFragment shelf;

    void openShelf() throws Exception {
        main = Main.open().get();
        shelf = main.booksFragment;
        // More than one item means at least one book row is present, as the extra item is always
        // there.
        TestSupport.settleUntil(5000, () -> shelf.bookAdapter != null && shelf.bookAdapter.getItemCount() > 1);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        TestSupport.settle(300);
    }

    RecyclerView list() {
        return shelf.rootView.findViewById(R.id.books);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
     * callers may get null while the list rebinds.
     */
    BookHolder row(int position) {
        return (BookHolder) list().findViewHolderForAdapterPosition(position);
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(i);
            if (holder instanceof BookHolder) {
                titles.add(((BookHolder) holder).titleView.getText().toString());
            }
        }
        return titles;
    }

    /** First run: the recommended books are saved and shown with today's time; a tap opens the book through the cover animation. */
    @Test
    public void firstRunRecommendedBooksAndOpenBook() throws Exception {
        openShelf();
        assertEquals(3, BookStore.countBooks());
        assertTrue(((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("RECOMMENDONCE", false));
        // 4 adapter items for 3 stored books: the extra item is not a BookHolder and is left out
        // of titles.
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals(3, titles().size());
        assertTrue(titles().contains("青雲劍歌"));

        // 25 * 60000L is 25 minutes. Leaving the page and coming back is how the test gets the
        // label redrawn, and it must read "25".
        PrefsHolder.getInstance().putLong("TODAYREAD", 25 * 60000L);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        TestSupport.settle(300);
        assertEquals("25", ((TextView) shelf.rootView.findViewById(R.id.todayRead)).getText().toString().trim());

        Book book = shelf.bookAdapter.books.get(0);
        // The tap starts the reader only after the cover animation, so the test waits up to 5000
        // ms for a started intent.
        row(0).itemRow.performClick();
        TestSupport.settleUntil(5000, () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhuActivity.class.getName(), reader.getComponent().getClassName());
        // The intent carries a key under BKKEY, and looking it up in BookCache.bookMap must give
        // the tapped book.
        assertEquals(book._id, ((Book) BookCache.bookMap.get(reader.getStringExtra("BKKEY")))._id);
        // Afterwards each stored book's readed flag must be true only for the opened book.
        for (Object stored : BookStore.getSortedBooks()) {
            assertEquals(((Book) stored)._id.equals(book._id), ((Book) stored).readed);
        }
    }

    /** The refresh icon reloads the shelf and marks a book the server changed since it was stored. */
    @Test
    public void refreshMarksChangedBooks() throws Exception {
        openShelf();
        Book book = shelf.bookAdapter.books.get(1);
        // Pushes the second book's stored update time back to 2000 and clears the shelf's last
        // update time. After the refresh, only row 1 is expected to show the badge.
        book.endChapterUpdateTime = "2000-01-01 00:00:00";
        TypedHolder.getDatabaseSession().bookDao.update(book);
        PrefsHolder.getInstance().putString("bookShelfLastUpdateTime", "");
        assertFalse(row(1).badgeImage.isShown());

        shelf.rootView.findViewById(R.id.refresh).performClick();
        // row(1) is checked for null because its holder can be missing while the list rebinds.
        TestSupport.settleUntil(5000, () -> row(1) != null && row(1).badgeImage.isShown());
        assertTrue(row(1).badgeImage.isShown());
        assertFalse(row(0).badgeImage.isShown());
    }

    /** A long press enters select mode; select all and delete (confirmed) remove the rows and tell the server; cancel leaves. */
    @Test
    public void selectAllDeleteAndCancel() throws Exception {
        openShelf();
        // Every listed book not flagged isAdd is stored on the server as this device's shelf,
        // mapped to 0. A later deletion can then be seen in the server's copy.
        Map<String, Integer> uploaded = new LinkedHashMap<>();
        for (Book book : shelf.bookAdapter.books) {
            if (!book.isAdd) {
                uploaded.put(book._id, 0);
            }
        }
        server.putShelf(DeviceInfo.getDeviceId(), uploaded);

        row(0).itemRow.performLongClick();
        TestSupport.settle(200);
        assertTrue(main.findViewById(R.id.selectAll).isShown());
        assertTrue(row(0).selectBox.isShown());
        main.findViewById(R.id.cancel).performClick();
        TestSupport.settle(200);
        assertFalse(main.findViewById(R.id.selectAll).isShown());
        assertFalse(row(0).selectBox.isShown());

        row(0).itemRow.performLongClick();
        // Select checks all three books, and the delete label is formatted from removecount with
        // 3. In select mode, tapping row 0 unchecks it, leaving 2 and keeping that first book.
        main.findViewById(R.id.select).performClick();
        TestSupport.settle(200);
        assertEquals(3, shelf.bookAdapter.getCheckedCount());
        assertEquals(main.getString(R.string.removecount, 3), ((TextView) main.findViewById(R.id.delete)).getText().toString());
        row(0).itemRow.performClick();
        TestSupport.settle(200);
        assertEquals(2, shelf.bookAdapter.getCheckedCount());
        String kept = shelf.bookAdapter.books.get(0)._id;

        main.findViewById(R.id.delete).performClick();
        TwoButtonDialog confirm = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        confirm.confirmButton.performClick();
        // Waits until the server's shelf has one entry left, which shows the deletion of two books
        // reached it. Locally one book must remain, shown as 2 adapter items.
        TestSupport.settleUntil(5000, () -> server.shelf(DeviceInfo.getDeviceId()).size() == 1);
        assertEquals(1, BookStore.countBooks());
        assertEquals(kept, ((Book) BookStore.getSortedBooks().get(0))._id);
        assertEquals(List.of(kept), new ArrayList<>(server.shelf(DeviceInfo.getDeviceId()).keySet()));
        assertFalse(main.findViewById(R.id.selectAll).isShown());
        assertEquals(2, list().getAdapter().getItemCount());
    }

    /** A shelf copy code on the clipboard at the first start restores that device's books instead of recommending. */
    @Test
    public void firstRunRestoresDeviceCopy() throws Exception {
        Map<String, Integer> old = new LinkedHashMap<>();
        old.put("b1003", 2);
        // Two books on the old device's shelf: after the restore exactly these two are stored, and
        // COPYOTHERDATA is set.
        old.put("b2001", 0);
        server.putShelf("olddevice42", old);
        ((ClipboardManager) GlobleApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "dev_copy_qz_olddevice42"));
        openShelf();
        assertEquals(2, BookStore.countBooks());
        assertTrue(titles().contains("星海拾荒者"));
        assertTrue(titles().contains("梨花落盡春又來"));
        assertTrue(((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("COPYOTHERDATA", false));
    }

    /** This device's own copy code restores nothing, and the shelf still leaves its loading state. */
    @Test
    public void firstRunWithOwnCopyCodeShowsTheShelf() throws Exception {
        ((ClipboardManager) GlobleApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "dev_copy_qz_" + DeviceInfo.getDeviceId()));
        // openShelf is not used here: its wait needs more than one item, and an empty shelf shows
        // only 1. Neither a restore nor recommended books may store anything.
        main = Main.open().get();
        shelf = main.booksFragment;
        assertTrue(TestSupport.settleUntil(5000, () -> shelf.bookAdapter != null));
        assertEquals(0, BookStore.countBooks());
        assertEquals(1, shelf.bookAdapter.getItemCount());
    }
}
