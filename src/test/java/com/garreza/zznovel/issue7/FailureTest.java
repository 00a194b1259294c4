package com.garreza.zznovel.issue7;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.reader.settings2.TtsModelPaths;
import app.reader.util.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a chapter that fails offline pauses reading; an engine error is shown and reading stops. */
@RunWith(AppTestRunner.class)
public class FailureTest extends AloudTest {
    @Test
    public void aChapterThatFailsOfflinePausesReading() throws Exception {
        aloud.open("b1002");
        assertTrue(aloud.listen());
        // Offline, and the book's saved chapters gone: the chapter after the next cannot come.
        aloud.server.stop();
        shadowOf((ConnectivityManager) aloud.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (File f : new File(FileUtils.TTS_DIR, "b1002").listFiles()) f.delete();
        assertTrue(aloud.until(60000, () -> "ERROR".equals(String.valueOf(aloud.zhu.chapterLoader.getCurPage().page.status))));
        assertEquals(2, aloud.zhu.chapterLoader.chapterIndex);
        assertTrue(aloud.until(3000, () -> "已暫停".equals(aloud.notificationText(R.id.ttsTitle))));
        assertEquals("已暫停", aloud.panelState());
    }

    @Test
    public void anEngineErrorIsShownAndReadingStops() throws Exception {
        aloud.open("b1001");
        assertTrue(aloud.listen());
        // The voice models go (clearing the cache takes them) while a sentence is read.
        for (File f : new File(TtsModelPaths.MODEL_DIR).listFiles()) f.delete();
        assertTrue(aloud.until(10000, () -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("model"));
        assertEquals("已暫停", aloud.panelState());
        int at = aloud.highlight();
        aloud.until(6000, () -> false);
        assertEquals(at, aloud.highlight());
    }
}
