/*
 * Drives the me page, at pager position 2, through its reading stats, day/night switch, shelf sort
 * order and share entry. It also covers the history, other-settings and contact entries, and the
 * gender and language options that rebuild the screen. openMine waits for the shelf adapter,
 * switches the pager and caches the MineFragment. tap idles the main looper before clicking, so
 * queued work runs first. pick opens an OptionDialog and clicks one of its two buttons. After a
 * choice that rebuilds the screen, openMine is called again with the same controller to read the
 * activity and fragment afresh.
 */
package com.garreza.zznovel.issue3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.custom.UserItem;
import com.garreza.zznovel.custom.UserReadItem;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.ContractActivity;
import com.garreza.zznovel.view.activity.HistoryActivity;
import com.garreza.zznovel.view.activity.MainActivity;
import com.garreza.zznovel.view.activity.OtherSettingActivity;
import com.garreza.zznovel.view.fragment.HotFragment;
import com.garreza.zznovel.view.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.dialog.OptionDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MineTabTest extends ServerTest {
    MainActivity main;
    MineFragment mine;

    void openMine(ActivityController<MainActivity> controller) throws Exception {
        main = controller.get();
        TestSupport.settleUntil(5000, () -> main.booksFragment.bookAdapter != null);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        mine = (MineFragment) main.pageAdapter.getItem(2);
    }

    /**
     * Idling the main looper runs posted tasks before the lookup and click. The clicked view is
     * returned for callers that need it.
     */
    View tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = mine.rootView.findViewById(id);
        view.performClick();
        return view;
    }

    /**
     * The dialog must be fetched right after the tap, since getLatestDialog returns whichever
     * dialog was shown last. second chooses secondOptionButton, otherwise firstOptionButton.
     */
    OptionDialog pick(int id, boolean second) {
        tap(id);
        OptionDialog dialog = (OptionDialog) ShadowDialog.getLatestDialog();
        (second ? dialog.secondOptionButton : dialog.firstOptionButton).performClick();
        return dialog;
    }

    /**
     * Consumes the next intent started by main; if nothing was started, the chained calls throw.
     */
    String opened() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Stats, day/night, shelf order (newest read first), share with the server's text, and the three entries. */
    @Test
    public void statsDayNightOrderShareAndEntries() throws Exception {
        // 3 * 3600000L is three hours, and the total reads "3", so the value is shown in whole
        // hours. The favorite value 3 matches the three books a first run stores.
        PrefsHolder.getInstance().putLong("ALLREAD", 3 * 3600000L);
        openMine(Main.open());
        assertEquals("3", ((UserReadItem) mine.rootView.findViewById(R.id.favorite)).valueView.getText().toString());
        assertEquals("3", ((UserReadItem) mine.rootView.findViewById(R.id.total)).valueView.getText().toString());

        TextView label = mine.rootView.findViewById(R.id.tvDay);
        String before = label.getText().toString();
        // enterDay is hidden before the switch. It must be visible once the 200 ms settle after
        // the tap has passed.
        assertFalse(main.findViewById(R.id.enterDay).isShown());
        tap(R.id.daynight);
        assertTrue(((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("DAYMODE", false));
        assertNotEquals(before, label.getText().toString());
        assertEquals(main.getString(R.string.text_mine_nightLight), label.getText().toString());
        TestSupport.settle(200);
        assertTrue(main.findViewById(R.id.enterDay).isShown());

        List<Book> books = BookStore.getSortedBooks();
        // Gives the sorted books read times of 1000, 2000 and 3000 ms by index, so the last one is
        // the most recently read. bookDao.update stores each change.
        for (int i = 0; i < books.size(); i++) {
            books.get(i).readMills = 1000L * (i + 1);
            TypedHolder.getDatabaseSession().bookDao.update(books.get(i));
        }
        // The second option must store ARRANGETYPE 0 and label the order descending. On the shelf
        // page, the first row must then be books.get(2), the book with 3000 ms.
        pick(R.id.usersort, true);
        assertEquals(0, ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("ARRANGETYPE", 1));
        assertEquals(main.getString(R.string.common_descending),
                ((UserItem) mine.rootView.findViewById(R.id.usersort)).rightContentView.getText().toString());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals(books.get(2)._id, main.booksFragment.bookAdapter.books.get(0)._id);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);

        // The share entry starts an ACTION_CHOOSER intent. The text sits in the wrapped intent
        // under EXTRA_TEXT and must equal the server's text.
        tap(R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("我在讀免費小說，一起來看吧！https://reader-app.example/share",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(R.id.history);
        assertEquals(HistoryActivity.class.getName(), opened());
        tap(R.id.other);
        assertEquals(OtherSettingActivity.class.getName(), opened());
        tap(R.id.contactUs);
        assertEquals(ContractActivity.class.getName(), opened());
    }

    /** The gender and language options store the choice and rebuild the screen with it, in the chosen script. */
    @Test
    public void genderAndLanguageRecreate() throws Exception {
        ActivityController<MainActivity> controller = Main.open();
        openMine(controller);
        // The second gender option must store SEXMAN false. After the 1500 ms rebuild, the store
        // page's HotFragment must read isMale false.
        pick(R.id.userSex, true);
        TestSupport.settle(1500);
        assertFalse(((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("SEXMAN", true));
        openMine(controller);
        assertFalse(((HotFragment) main.pageAdapter.getItem(0)).isMale);

        // The language dialog names both choices, the current one selected; the app's own texts
        // follow the choice: the me tab's labels, the tab bar and the store's headings.
        OptionDialog languages = pick(R.id.userlan, true);
        assertEquals("繁體中文", languages.firstOptionButton.getText().toString());
        assertEquals("简体中文", languages.secondOptionButton.getText().toString());
        // The first, traditional-script option is selected because that is the language in use
        // before any choice.
        assertTrue(languages.firstOptionButton.isSelected());
        assertFalse(languages.secondOptionButton.isSelected());
        // Choosing the second option must switch the whole main screen to simplified texts. The
        // failure message prints the collected list.
        List<String> simplified = rebuilt(controller, "zh_cn");
        assertTrue(simplified.toString(), simplified.containsAll(Arrays.asList(
                "阅读语言", "简体中文", "书架排序", "书城", "书架", "我的", "每日推荐", "精选好书", "换一批")));
        assertFalse(simplified.contains("閱讀語言"));

        pick(R.id.userlan, false);
        assertTrue(rebuilt(controller, "zh_tw").containsAll(Arrays.asList(
                "閱讀語言", "繁體中文", "書架排序", "書城", "書架", "我的", "每日推薦", "精選好書", "換一批")));
    }

    /** After a language choice: the stored language, then the texts of the rebuilt main screen. */
    List<String> rebuilt(ActivityController<MainActivity> controller, String language) throws Exception {
        // Waits 1500 ms for the rebuild, checks the static CommonUtils.language, reopens the me
        // page on the rebuilt activity and returns every text on the screen.
        TestSupport.settle(1500);
        assertEquals(language, CommonUtils.language);
        openMine(controller);
        return TestSupport.texts(main);
    }
}
