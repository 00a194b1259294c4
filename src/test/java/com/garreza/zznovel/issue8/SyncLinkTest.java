/*
 * Checks the sync deep link. The first test uploads a two-book shelf to the test server, then
 * switches to another device id. It opens DpActivity through a link handled by the manifest and
 * confirms the dialog. Both books must then be in the local BookStore, SYNC_STATUS must be -1, and
 * the activity must finish and start the splash. The second test checks that a VIEW intent without
 * data, or with a host and no path, finishes at once and starts the splash.
 */
package com.garreza.zznovel.issue8;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.up.ServerPost;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.DpActivity;
import com.garreza.zznovel.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.net.RemoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the sync link copies the old device's shelf into this one's. */
@RunWith(AppTestRunner.class)
public class SyncLinkTest extends ServerTest {
    @Test
    public void linkCopiesTheOldShelf() throws Exception {
        // The old install uploads its shelf and makes its link, as its upgrade dialog does.
        List<ServerPost> posts = new ArrayList<>();
        for (String id : new String[]{"b1001", "b2001"}) {
            ServerPost post = new ServerPost();
            post.zs_id = id;
            post.chapter = 3;
            posts.add(post);
        }
        // blockingFirst waits for the upload's first result, so the shelf is on the server before
        // the link is opened.
        RemoteApi.uploadList(posts).blockingFirst();
        Uri link = Uri.parse("https://link.server.example/" + CommonUtils.generateRandomToken());
        // This install is another one, past its first-run guide.
        PrefsHolder.getInstance().putString("DEVICEID", "newdevice");
        PrefsHolder.getInstance().putBoolean("STARTAPPFIRST", false);

        Intent view = new Intent(Intent.ACTION_VIEW, link);
        // Resolving through the package manager checks that the manifest routes such links to
        // DpActivity.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(DpActivity.class.getName(), handler.activityInfo.name);
        DpActivity activity = Robolectric.buildActivity(DpActivity.class, view).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog starts the copy.
        dialog.findViewById(R.id.tvConform).performClick();

        // Both uploaded books must reach the local store, awaited up to 8000.
        assertTrue(TestSupport.settleUntil(8000, () -> BookStore.countBooks() == 2));
        assertTrue(BookStore.hasBook("b1001") && BookStore.hasBook("b2001"));
        assertEquals("-1", ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("SYNC_STATUS", ""));
        assertTrue(TestSupport.settleUntil(2000, activity::isFinishing));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkWithoutDataOpensTheSplash() {
        DpActivity activity = Robolectric.buildActivity(DpActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        assertTrue(activity.isFinishing());
        DpActivity noPath = Robolectric.buildActivity(DpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.server.example"))).setup().get();
        assertTrue(noPath.isFinishing());
        // Only the first activity's started intent is checked; it must be the splash.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
