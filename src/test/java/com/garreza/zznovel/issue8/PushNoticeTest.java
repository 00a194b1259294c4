/*
 * Checks the push message service. For a book push, it builds a notification with small and big
 * custom layouts, a scaled cover, the push title and a show event. Tapping the notice runs
 * NoticeBridgeActivity, which opens the book's IntroActivity, clears the notice and tracks a
 * click. A new token must be stored in prefs and reach the test server under this device's id.
 * events() lists tracked event names and is shared with the other tests in this package.
 */
package com.garreza.zznovel.issue8;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.fcm.NoticeBridgeActivity;
import com.garreza.zznovel.fcm.NovelNotifyService;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: a push becomes a notice on its channel; tapping it opens the book; a new token is sent. */
@RunWith(AppTestRunner.class)
public class PushNoticeTest extends ServerTest {
    @Test
    public void bookPushIsShownTrackedAndOpensTheBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Posting notifications needs this permission on recent Android versions, so it is granted
        // before the message arrives.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NovelNotifyService service = Robolectric.buildService(NovelNotifyService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("push_id", "p42");
        data.put("book_id", "b1001");
        data.put("body", "新章節已更新");
        data.put("image_url", server.baseUrl() + "/res/cover/b1001.png");
        // The data part carries the push id, book id, body and a cover URL on the test server; the
        // notification part carries only the title.
        service.onMessageReceived(new RemoteMessage("sender", data, new RemoteMessage.Notification("今日推薦", null, null)));

        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        // Waits, up to 8000, for exactly one notification rather than checking at once.
        assertTrue(TestSupport.settleUntil(8000, () -> shadowOf(nm).getAllNotifications().size() == 1));
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        assertNotNull(nm.getNotificationChannel(notice.getChannelId()));
        assertEquals(R.layout.notice_push_small, notice.contentView.getLayoutId());
        assertEquals(R.layout.notice_push_big, notice.bigContentView.getLayoutId());
        View big = notice.bigContentView.apply(app, new FrameLayout(app));
        Bitmap cover = ((BitmapDrawable) ((ImageView) big.findViewById(R.id.push_cover)).getDrawable()).getBitmap();
        // The cover must be 44 dp wide in pixels: at density 1.0 that is 44, at 2.0 it is 88, at
        // 1.5 it is 66.
        assertEquals(Math.round(44 * app.getResources().getDisplayMetrics().density), cover.getWidth());
        assertEquals("立即查看", ((TextView) big.findViewById(R.id.push_subtitle)).getText().toString());
        assertEquals("今日推薦", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(events().contains("notif_push_show"));

        // getSavedIntent recovers the intent inside the notice's PendingIntent, so the tap is
        // replayed by building the bridge activity with it.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        NoticeBridgeActivity bridge = Robolectric.buildActivity(NoticeBridgeActivity.class, tap).setup().get();
        Intent next = shadowOf(bridge).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1001", next.getStringExtra("ID"));
        assertTrue(bridge.isFinishing());
        // The bridge must have removed the notice by the time it finishes.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertTrue(events().contains("notif_push_click"));
    }

    /**
     * Names of all events the SDK has tracked so far, in tracking order, duplicates kept;
     * ReaderAdTest counts repeats in it.
     */
    static List<String> events() {
        List<String> names = new ArrayList<>();
        for (SensorsDataAPI.TrackedEvent e : SensorsDataAPI.sharedInstance().trackedEvents) {
            names.add(e.name);
        }
        return names;
    }

    @Test
    public void newTokenIsStoredAndSent() throws Exception {
        NovelNotifyService service = Robolectric.buildService(NovelNotifyService.class).create().get();
        service.onNewToken("token-1");
        SharedPreferences prefs = PrefsHolder.getInstance().prefs;
        assertEquals("token-1", prefs.getString("pref_fcm_token", null));
        // The token is only required to reach the server within 8000, not at once.
        assertTrue(TestSupport.settleUntil(8000, () -> "token-1".equals(server.pushToken(DeviceInfo.getDeviceId()))));
    }
}
