package com.garreza.zznovel.issue7;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.service.MediaActionReceiver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: pause and resume from the panel, the notification, media keys and headphones unplugged. */
@RunWith(AppTestRunner.class)
public class PauseResumeTest extends AloudTest {
    /** Both the notification and the reader's panel show the state. */
    void assertState(String state) throws Exception {
        assertTrue(state, aloud.until(3000, () -> state.equals(aloud.notificationText(R.id.ttsTitle))));
        assertEquals(state, aloud.panelState());
    }

    static Intent key(int code) {
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    /** The callback the service set on its media session: the system hands it the media keys. */
    static MediaSessionCompat.Callback sessionCallback() throws Exception {
        Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
        impl.setAccessible(true);
        Object session = impl.get(CommonUtils.mediaSession);
        Method get = session.getClass().getMethod("getCallback");
        get.setAccessible(true);
        return (MediaSessionCompat.Callback) get.invoke(session);
    }

    @Test
    public void pausesAndResumesFromEveryControl() throws Exception {
        aloud.open("b1001");
        assertTrue(aloud.listen());
        assertState("正在朗讀");

        // the panel's play/pause button: the reading holds still while paused
        aloud.zhu.findViewById(R.id.hearing_type).performClick();
        assertState("已暫停");
        int at = aloud.highlight();
        aloud.until(6000, () -> false);
        assertEquals(at, aloud.highlight());
        aloud.zhu.findViewById(R.id.hearing_type).performClick();
        assertState("正在朗讀");
        assertTrue(aloud.until(8000, () -> aloud.highlight() > at));

        // the notification's button
        aloud.notificationView().findViewById(R.id.pause).performClick();
        assertState("已暫停");
        PendingIntent.getBroadcast(aloud.app, 1000, new Intent("action_notifi_pause"), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE).send();
        assertState("正在朗讀");

        // media keys: the session's callback, then the media-button receiver
        sessionCallback().onMediaButtonEvent(key(KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertState("已暫停");
        aloud.app.sendBroadcast(key(KeyEvent.KEYCODE_MEDIA_PLAY).setClass(aloud.app, MediaActionReceiver.class));
        assertState("正在朗讀");

        // headphones unplugged
        aloud.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertState("已暫停");
    }
}
