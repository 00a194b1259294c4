/*
 * Checks that listening with no voice models on disk downloads them first and then reads. The test
 * opens b1001, empties the model directory and presses listen. It expects a progress dialog, then
 * waits for the service to start and a sentence to be highlighted. Then it checks the dialog is
 * gone, five .dat files exist, the session speaks the first chapter, and the notification shows
 * the state and the book.
 */
package com.garreza.zznovel.issue7;

import android.app.AlertDialog;
import android.widget.TextView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.reader.settings2.TtsModelPaths;
import app.reader.settings2.TtsSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: listen with no voice model on disk downloads it, then reads the page. */
@RunWith(AppTestRunner.class)
public class StartListeningTest extends AloudTest {
    @Test
    public void downloadsTheModelThenReadsThePage() throws Exception {
        aloud.open("b1001");
        File dir = new File(TtsModelPaths.MODEL_DIR);
        // When the directory is absent, the empty array stands in for the null that listFiles
        // would return.
        for (File f : dir.exists() ? dir.listFiles() : new File[0]) f.delete();

        aloud.zhu.findViewById(R.id.bottom_container).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message must be the download label, a space, a whole number and a percent sign.
        assertTrue(message, message.matches("正在下載 \\d+%"));

        // The five models from the config's ts_res, then reading starts by itself.
        assertTrue(aloud.until(15000, () -> aloud.svc != null && aloud.highlight() >= 0));
        assertFalse(dialog.isShowing());
        // Only files ending in .dat are counted, so other files in the directory do not change the
        // count of five.
        assertEquals(5, dir.list((d, n) -> n.endsWith(".dat")).length);
        assertTrue(TtsSession.speaking);
        assertTrue(TtsSession.text.startsWith("第一章"));
        assertEquals("正在朗讀", aloud.notificationText(R.id.ttsTitle));
        assertEquals("青雲劍歌", aloud.notificationText(R.id.ttscontent));
    }
}
