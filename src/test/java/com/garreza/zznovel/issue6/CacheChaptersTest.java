/*
 * Runs the chapter cache flow end to end. The reader's cache entry and its confirm dialog produce
 * a service intent, and the test starts SaveService itself with that intent. It then watches the
 * foreground notification text and the SAVEDONE broadcast. The disk cache is cleared from the
 * other-settings screen first so the service has chapters to fetch. Afterwards the server and
 * network are removed to show that the saved chapters open offline. The other tests check that a
 * job with nothing cleared stops by itself, that the notification's close button stops a running
 * job, and that with notifications off a popup leads to the app's notification settings.
 */
package com.garreza.zznovel.issue6;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.read.content.SaveItem;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.read.save.SaveService;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.OtherSettingActivity;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.reader.util.ChapterFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading a book's chapters from the reader, through the save service, then reading them offline. */
@RunWith(AppTestRunner.class)
public class CacheChaptersTest extends ServerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** The detail page's "read" button, then the reader it starts, settled on its first chapter. */
    private ZhuActivity openReader(String bookId) throws Exception {
        IntroActivity detail = Robolectric.buildActivity(IntroActivity.class,
                new Intent(app, IntroActivity.class).putExtra("ID", bookId)).setup().get();
        // The detail page loads its book from the server, so read is only clicked once the book is
        // set.
        TestSupport.settleUntil(5000, () -> detail.book != null);
        detail.findViewById(R.id.read).performClick();
        return reader(shadowOf(detail).getNextStartedActivity());
    }

    private static ZhuActivity reader(Intent intent) throws Exception {
        ZhuActivity reader = Robolectric.buildActivity(ZhuActivity.class, intent).setup().visible().get();
        // Same readiness rule as Reader.settled: a loader exists and the current chapter is no
        // longer loading.
        TestSupport.settleUntil(6000, () -> reader.chapterLoader != null
                && reader.chapterLoader.getCurStatus() != TxtChapter.Status.LOADING);
        TestSupport.settle(600);
        return reader;
    }

    /** The reader's "cache" in the chapter list, confirmed in its dialog: the intent the app sends its service. */
    private Intent cacheAll(ZhuActivity reader) throws Exception {
        reader.findViewById(R.id.tvCacheAll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The service start is only recorded on the application shadow, not run. The test takes
        // that intent and starts SaveService with it itself.
        assertTrue(TestSupport.settleUntil(5000, () -> shadowOf(app).peekNextStartedService() != null));
        return shadowOf(app).getNextStartedService();
    }

    /** The other-settings screen's "clear cache", confirmed. */
    private void clearCache() {
        OtherSettingActivity settings = Robolectric.buildActivity(OtherSettingActivity.class,
                new Intent(app, OtherSettingActivity.class)).setup().get();
        settings.findViewById(R.id.cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private ServiceController<SaveService> startService(Intent intent) {
        // Creates the service and delivers the intent once, with flags 0 and start id 1.
        return Robolectric.buildService(SaveService.class, intent).create().startCommand(0, 1);
    }

    private boolean savedone() {
        // True if any broadcast so far had the SAVEDONE action. The second test clears broadcasts
        // so an earlier job's broadcast does not count.
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "SAVEDONE".equals(i.getAction()));
    }

    private String progress(SaveService service) {
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // Inflates the notification's custom view to read its tv_name text, or returns an empty
        // string when there is no custom view.
        return shown.contentView == null ? "" : ((TextView) shown.contentView.apply(app, null).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void cachesMissingChaptersWithProgressThenReadsThemOffline() throws Exception {
        ZhuActivity reader = openReader("b1003");
        List<Zhang> chapters = reader.getChapters();
        // Opening the reader already saved chapter text, so the cache is cleared to leave the
        // service something to download.
        clearCache();
        Intent start = cacheAll(reader);
        assertEquals("SAVETASKADD", start.getAction());
        assertEquals("b1003", ((SaveItem) start.getParcelableExtra("SAVEONE")).getBookId());

        ServiceController<SaveService> controller = startService(start);
        SaveService service = controller.get();
        // While downloading, the progress text is expected to end with the book's title in
        // brackets.
        assertTrue(TestSupport.settleUntil(3000, () -> progress(service).endsWith("《星海拾荒者》")));
        assertTrue(TestSupport.settleUntil(10000, () -> shadowOf(service).isStoppedBySelf()));
        assertTrue(savedone());
        assertTrue(ChapterFiles.hasChapterFile(chapters.get(0)));
        assertTrue(ChapterFiles.hasChapterFile(chapters.get(1)));
        assertTrue(ChapterFiles.hasChapterFile(chapters.get(2)));
        controller.destroy();
        // After destroy, the service's static running flag is expected to be false.
        assertFalse(SaveService.running);

        // With the server stopped and no active network, only the saved chapter files can supply
        // the text.
        server.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        reader.finish();
        ZhuActivity.start(reader, (Book) BookStore.getSortedBooks().get(0), true);
        ZhuActivity offline = reader(shadowOf(reader).getNextStartedActivity());
        assertEquals(TxtChapter.Status.FINISH, offline.chapterLoader.getCurStatus());
        assertTrue(offline.chapterLoader.getPageText(), offline.chapterLoader.getPageText().startsWith("第一章"));
        // Jumping to index 2 checks a file other than the one opened at start.
        offline.jumpToChapter(2);
        TestSupport.settle(600);
        assertEquals(TxtChapter.Status.FINISH, offline.chapterLoader.getCurStatus());
        assertTrue(offline.chapterLoader.getPageText(), offline.chapterLoader.getPageText().startsWith("第三章"));
    }

    @Test
    public void jobEndsAtOnceWhenAllOnDiskAndCloseButtonStopsARunningOne() throws Exception {
        ZhuActivity reader = openReader("b1003");
        // No clearing comes before this job, and it is expected to stop by itself and broadcast
        // SAVEDONE within five seconds.
        ServiceController<SaveService> done = startService(cacheAll(reader));
        assertTrue(TestSupport.settleUntil(5000, () -> shadowOf(done.get()).isStoppedBySelf()));
        assertTrue(savedone());
        done.destroy();

        clearCache();
        shadowOf(app).clearBroadcastIntents();
        SaveService service = startService(cacheAll(reader)).get();
        assertTrue(TestSupport.settleUntil(3000, () -> !progress(service).isEmpty()));
        // The close button lives in the notification's remote view. Applying it builds a real view
        // the test can click, and idling the main looper runs the work the click posts.
        View close = shadowOf(service).getLastForegroundNotification().contentView.apply(app, null).findViewById(R.id.tv_clear);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(savedone());
    }

    @Test
    public void withNotificationsOffThePopupAsksToTurnThemOn() throws Exception {
        ZhuActivity reader = openReader("b1003");
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The cache intent is still sent with notifications off, and the popup shown afterwards
        // asks for the permission.
        assertEquals("SAVETASKADD", cacheAll(reader).getAction());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(reader.getString(R.string.enable_cache_notification_permission),
                ((TextView) popup.findViewById(R.id.subtitleTv)).getText().toString());
        popup.findViewById(R.id.openBtn).performClick();
        // openBtn is expected to start the system's per-app notification settings screen.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(reader).getNextStartedActivity().getAction());
    }
}
