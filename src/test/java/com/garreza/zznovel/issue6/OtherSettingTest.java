/*
 * Writes one chapter into the cache directory FileUtils.TTS_DIR, then opens OtherSettingActivity.
 * The cache label must match FileUtils.formatSize of that directory and not read "0". Clearing
 * through the confirm dialog must set it to "0", delete the book's directory and show the finish
 * toast. Last, the policy row's intent is used to build APIWebViewActivity, which must load the
 * intent's URL extra.
 */
package com.garreza.zznovel.issue6;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.view.activity.APIWebViewActivity;
import com.garreza.zznovel.view.activity.OtherSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.reader.util.ChapterFiles;
import app.reader.util.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The other-settings screen as the me tab opens it: cache size, clearing it, the privacy policy. */
@RunWith(AppTestRunner.class)
public class OtherSettingTest {

    @Test
    public void showsAndClearsCacheAndOpensPolicy() throws Exception {
        // The book's directory is created and filled with a chapter file, so there is a non-zero
        // size to show and a directory to check for deletion.
        new File(FileUtils.TTS_DIR + "b1001").mkdirs();
        ChapterFiles.writeChapter("b1001", "c1", "第一章", "山村少年陸離撿到一柄斷劍。");
        OtherSettingActivity activity = Robolectric.buildActivity(OtherSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherSettingActivity.class)).setup().get();
        TextView size = activity.findViewById(R.id.rightContentView);
        // The expected text is computed with the same formatter over the same directory, so the
        // test does not depend on its exact format.
        assertEquals(FileUtils.formatSize(FileUtils.TTS_DIR), size.getText().toString());
        assertNotEquals("0", size.getText().toString());

        activity.findViewById(R.id.cache).performClick();
        // The clear runs only on the dialog's confirm; the assertions right after assume it
        // completes during the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("0", size.getText().toString());
        assertFalse(new File(FileUtils.TTS_DIR + "b1001").exists());
        assertEquals(activity.getString(R.string.cleanfinish), ShadowToast.getTextOfLatestToast());

        // Runs pending main-looper work left by the clear before the policy row is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.policy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        APIWebViewActivity web = Robolectric.buildActivity(APIWebViewActivity.class, policy).setup().get();
        WebView view = web.findViewById(2131297522);
        // The web view must have loaded exactly the URL carried in the intent's URL extra.
        assertEquals(policy.getStringExtra("URL"), shadowOf(view).getLastLoadedUrl());
    }
}
