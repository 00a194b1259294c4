/*
 * Opens the reader, ZhuActivity, through the Reader helper and checks how it fails and retries. A
 * chapter that cannot load while offline shows an error with a retry button. A new book delivered
 * to an open reader that fails to load shows a retry button, and retrying loads that new book. A
 * book the server does not know shows the server's message as a toast. Native graphics and a fixed
 * screen size are set because the tests read text from the laid-out page.
 */
package com.garreza.zznovel.issue5;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5, job 2: a chapter that fails shows its error and retries on tap; a book with no catalogue says so. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChapterErrorTest extends ServerTest {
    @Test
    public void offlineChapterShowsErrorAndRetryLoadsIt() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline while the reader opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        ZhuActivity reader = Reader.openFromDetail("b1002");

        // getCurStatus reports the state of the chapter in view.
        assertEquals(TxtChapter.Status.ERROR, reader.chapterLoader.getCurStatus());
        assertTrue(reader.chapterLoader.getStatusMessage(TxtChapter.Status.ERROR).startsWith("載入失敗"));
        // The chapter-level retry sits inside contentLoading, not in the book-level loadinglayout
        // used by the later tests.
        View retry = reader.findViewById(R.id.contentLoading).findViewById(R.id.retry_button);
        assertTrue(retry.isShown());

        // The network is restored before the retry, or the retry would fail again.
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        // The test waits for the reader to settle before reading the status and the page text.
        Reader.settled(reader);
        assertEquals(TxtChapter.Status.FINISH, reader.chapterLoader.getCurStatus());
        assertTrue(Reader.pageText(reader).startsWith("第一章"));
    }

    @Test
    public void retryAfterANewBookFailedToLoadLoadsThatBook() throws Exception {
        ZhuActivity reader = Reader.openFromDetail("b1001");
        // While changeKey is on, the new book's load fails; it is turned off just before the
        // retry.
        server.changeKey(true);
        // A bare Book with only an id and name is enough to start the reader.
        Book book = new Book();
        book._id = "b1002";
        book.bookName = "b1002";
        Activity host = Reader.host();
        ZhuActivity.start(host, book, false);
        // The intent goes to the reader that is already open as a new intent, so this same
        // instance switches books.
        Reader.controller.newIntent(shadowOf(host).getNextStartedActivity());
        // There is no condition to poll here, so the test waits a fixed 1.5 seconds.
        TestSupport.settle(1500);
        // A failed book load shows the retry button inside loadinglayout.
        View retry = reader.findViewById(R.id.loadinglayout).findViewById(R.id.retry_button);
        assertTrue(retry.isShown());

        server.changeKey(false);
        retry.performClick();
        Reader.settled(reader);
        // The retry loads the book from the new intent, not the b1001 that was open before.
        assertEquals("b1002", reader.chapterLoader.book._id);
        assertEquals(TxtChapter.Status.FINISH, reader.chapterLoader.getCurStatus());
    }

    @Test
    public void bookWithoutCatalogueShowsServerMessage() throws Exception {
        // b9999 is an id the server has no catalogue for.
        Book book = new Book();
        book._id = "b9999";
        book.bookName = "無此書";
        Activity host = Reader.host();
        ZhuActivity.start(host, book, false);
        // The reader is taken from the intent the host started.
        ZhuActivity reader = Reader.started(host);
        TestSupport.settle(1500);

        // The toast shows the server's own message text.
        assertEquals("找不到這本書", ShadowToast.getTextOfLatestToast());
        assertTrue(reader.findViewById(R.id.loadinglayout).findViewById(R.id.retry_button).isShown());
        // The toolbar stays shown, so the user can still leave the screen.
        assertTrue(reader.findViewById(R.id.toolbarRoot).isShown());
    }
}
