package com.garreza.zznovel.issue7;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.garreza.zznovel.R;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.ttsplay.TTSService;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.SplashActivity;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import app.reader.settings2.TtsSession;

import stubs.server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The read-aloud tests' host: the program's start (splash fetches the config), the book's page, the
 * reader the app opens from it, and the service started the way Android would: each intent the app
 * starts is delivered to one TTSService, created on demand and destroyed when it stops itself.
 */
final class Aloud {
    final Application app = RuntimeEnvironment.getApplication();
    StandInServer server;
    ActivityController<ZhuActivity> reader;
    ZhuActivity zhu;
    ServiceController<TTSService> svc;
    boolean serviceStopped;

    Aloud() throws Exception {
        server = TestSupport.startServer();
        // The listener's saved speed: the fastest, so a page is read in seconds.
        PrefsHolder.getInstance().putInt("TTSSPEED", 15);
    }

    void close() {
        SpeechSynthesizer.getInstance().stop();
        if (svc != null) svc.destroy();
        server.stop();
    }

    /** Splash (config: voice-model url, engine keys), the book's page, its read button, the reader. */
    Aloud open(String bookId) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        until(8000, () -> !prefs().getString("TTSURL", "").isEmpty());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class,
                new Intent(app, IntroActivity.class).putExtra("ID", bookId)).setup().get();
        until(8000, () -> intro.book != null);
        intro.findViewById(R.id.read).performClick();
        reader = Robolectric.buildActivity(ZhuActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
        zhu = reader.get();
        until(8000, () -> zhu.chapterLoader != null && zhu.chapterLoader.getCurPage().page != null
                && "FINISH".equals(String.valueOf(zhu.chapterLoader.getCurPage().page.status)));
        return this;
    }

    /** The reader's listen button; true once the first sentence is highlighted. */
    boolean listen() throws Exception {
        zhu.findViewById(R.id.bottom_container).performClick();
        return until(15000, () -> svc != null && zhu.chapterLoader.highlightCharIndex >= 0);
    }

    static SharedPreferences prefs() {
        return (SharedPreferences) PrefsHolder.getInstance().prefs;
    }

    /** Runs the main looper and delivers started service intents until cond holds. */
    boolean until(long ms, BooleanSupplier cond) throws InterruptedException {
        return TestSupport.settleUntil(ms, () -> {
            pump();
            return cond.getAsBoolean();
        });
    }

    void pump() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (svc == null) svc = Robolectric.buildService(TTSService.class, i).create();
            svc.withIntent(i).startCommand(0, 1);
            destroyIfStopped();
        }
        destroyIfStopped();
    }

    void destroyIfStopped() {
        if (svc != null && shadowOf(svc.get()).isStoppedBySelf()) {
            svc.destroy();
            svc = null;
            serviceStopped = true;
        }
    }

    /** The service has stopped and stays stopped, and the notification is gone. */
    void assertEnded() throws InterruptedException {
        assertTrue(until(5000, () -> serviceStopped));
        until(1500, () -> false);
        assertNull(svc);
        assertFalse(TtsSession.speaking);
        assertNull(notification());
    }

    int highlight() {
        return zhu.chapterLoader.highlightCharIndex;
    }

    /** The read-aloud notification as posted, or null. */
    Notification notification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(10000);
    }

    /** The notification's custom view, applied. */
    View notificationView() {
        Notification n = notification();
        return n == null ? null : n.contentView.apply(app, new FrameLayout(app));
    }

    String notificationText(int id) {
        View v = notificationView();
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The panel's state line (播放 / 暫停 as the reader shows it). */
    String panelState() {
        return ((TextView) zhu.findViewById(R.id.mode_text)).getText().toString();
    }
}
