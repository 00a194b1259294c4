/*
 * Checks the read-aloud notification through the Aloud host, with set-up opening book b1001's
 * reader. The first test starts listening and waits for the server's 90 px cover. It checks the
 * book name and state text, then picks the popup timer option and waits for the countdown text. It
 * sends the notification's content intent back to the open reader through newIntent and checks the
 * reader keeps its chapter and keeps speaking. The second test fetches the voice models first,
 * stops the server and clears Glide's disk cache, then checks the notification still appears with
 * a cover that is not 90 px wide.
 */
package com.garreza.zznovel.issue7;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.reader.settings2.TtsModelPaths;
import app.reader.settings2.TtsSession;
import download.ModelDownloader;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the notification shows the book, the state, the timer and the cover, and opens the reader. */
@RunWith(AppTestRunner.class)
public class NotificationTest extends AloudTest {
    @Before
    public void setUp() throws Exception {
        aloud.open("b1001");
    }

    /** The server's covers are 90 px wide; the layout's own picture is not. */
    int coverWidth() {
        // The casts require the cover view to hold a BitmapDrawable; anything else throws
        // ClassCastException during the poll.
        Bitmap b = ((BitmapDrawable) ((ImageView) aloud.notificationView().findViewById(R.id.ttscover)).getDrawable()).getBitmap();
        return b.getWidth();
    }

    @Test
    public void showsBookStateTimerCoverAndOpensTheReader() throws Exception {
        assertTrue(aloud.listen());
        // The cover loads asynchronously after the notification is first posted, so its width is
        // polled.
        assertTrue(aloud.until(5000, () -> coverWidth() == 90));
        assertEquals("青雲劍歌", aloud.notificationText(R.id.ttscontent));
        assertEquals("正在朗讀", aloud.notificationText(R.id.ttsTitle));
        aloud.zhu.findViewById(R.id.btn_stop_or_play).performClick();
        PopupWindow popup = shadowOf(aloud.app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvTimeSixTy).performClick();
        // The tvTimeSixTy option in the popup from btn_stop_or_play must make the notification's
        // time read 59:59.
        assertTrue(aloud.until(3000, () -> "59:59".equals(aloud.notificationText(R.id.ttstime))));

        Notification n = aloud.notification();
        n.contentIntent.send();
        Intent open = shadowOf(aloud.app).getNextStartedActivity();
        assertEquals(aloud.zhu.getComponentName(), open.getComponent());
        int chapter = aloud.zhu.chapterLoader.chapterIndex;
        // newIntent hands the intent to the existing reader, as Android would for an activity
        // already open, instead of building a second one.
        aloud.reader.newIntent(open);
        // A false condition just pumps the looper and services for one second.
        aloud.until(1000, () -> false);
        // the reader as it was, still reading
        assertEquals(chapter, aloud.zhu.chapterLoader.chapterIndex);
        assertTrue(TtsSession.speaking);
    }

    @Test
    public void isPostedWhenTheCoverFails() throws Exception {
        // The voice models are there; then the server goes away, so the cover cannot load.
        ModelDownloader.download(aloud.zhu, TtsModelPaths.MODEL_DIR, () -> { });
        assertTrue(aloud.until(8000, () -> new File(new TtsModelPaths().speechModelPath).exists()));
        aloud.server.stop();
        // Glide's clearDiskCache must run off the main thread; joining keeps later steps from
        // racing the clear.
        Thread clear = new Thread(() -> Glide.get(aloud.app).clearDiskCache());
        clear.start();
        clear.join();
        assertTrue(aloud.listen());
        assertTrue(aloud.until(3000, () -> "正在朗讀".equals(aloud.notificationText(R.id.ttsTitle))));
        // Without the server the cover is not the 90 px image, so the notification was posted with
        // the layout's own picture.
        assertNotEquals(90, coverWidth());
    }
}
