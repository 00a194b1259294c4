package com.garreza.zznovel.issue8;

import android.content.Intent;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.network.SignErrorInterceptor;
import app.reader.util.ChapterFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: answers with code 1001 flag the signing error, tell the user once, and fail the chapter. */
@RunWith(AppTestRunner.class)
public class SignErrorTest extends ServerTest {
    private static final String NOTICE = "簽名驗證失敗，請檢查手機時間後重試";

    @Test
    public void refusedSignatureFailsTheChapterUntilTheServerAccepts() throws Exception {
        // Read once (the catalogue is kept), then the chapter files are cleared.
        ZhuActivity first = ReaderAdTest.openReader("b1001");
        Intent again = first.getIntent();
        first.finish();
        ChapterFiles.deleteBookDir("b1001");

        server.changeKey(true);
        ZhuActivity reader = Robolectric.buildActivity(ZhuActivity.class, again).setup().visible().get();
        assertTrue(TestSupport.settleUntil(5000, () -> reader.chapterLoader != null
                && reader.chapterLoader.getCurStatus() == TxtChapter.Status.ERROR));
        TestSupport.settle(500);
        assertTrue(SignErrorInterceptor.signError);
        assertTrue(TestSupport.texts(reader).contains("載入失敗，請檢查網路"));
        // The catalogue and three chapters were refused within the 5 s: one notice.
        assertEquals(NOTICE, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        server.changeKey(false);
        reader.findViewById(R.id.retry_button).performClick();
        assertTrue(TestSupport.settleUntil(5000, () -> reader.chapterLoader.getCurStatus() == TxtChapter.Status.FINISH));
        assertFalse(SignErrorInterceptor.signError);
    }
}
