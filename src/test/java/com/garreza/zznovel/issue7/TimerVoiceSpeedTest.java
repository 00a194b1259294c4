/*
 * Robolectric tests that drive the read-aloud panel of the reader opened on book b1001. Before
 * each test, setUp opens the book and requires listen() to succeed. pick clicks a panel button and
 * then an entry in the popup that the click opens. The tests then check the sleep timer's label
 * and notification text, that a voice or speed choice changes playback and is saved to prefs, and
 * that clicking voice_settings ends reading.
 */
package com.garreza.zznovel.issue7;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import app.reader.settings2.TtsSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: sleep timer, voice and speed take effect and are saved; exit ends the service. */
@RunWith(AppTestRunner.class)
public class TimerVoiceSpeedTest extends AloudTest {
    @Before
    public void setUp() throws Exception {
        aloud.open("b1001");
        assertTrue(aloud.listen());
    }

    /** Opens one of the panel's popups and picks an entry. */
    void pick(int button, int entry) {
        aloud.zhu.findViewById(button).performClick();
        // getLatestPopupWindow gives the most recently shown popup, so the button click must come
        // first; if the button opened none, popup is null and the next line throws.
        PopupWindow popup = shadowOf(aloud.app).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    String timerText() {
        return ((TextView) aloud.zhu.findViewById(R.id.btn_reading_setting)).getText().toString();
    }

    @Test
    public void sleepTimerCountsDownAndEndsReading() throws Exception {
        pick(R.id.btn_stop_or_play, R.id.tvTimeFifteen);
        // 14:59 is one second into the 15-minute choice, so seeing it within 3000 shows the
        // countdown is running.
        assertTrue(aloud.until(3000, () -> "14:59".equals(timerText())));
        assertEquals("14:59", aloud.notificationText(R.id.ttstime));

        pick(R.id.btn_stop_or_play, R.id.tvTimeNo);
        // The condition never holds, so this call only serves to let its whole 2000 pass before
        // the cleared timer is checked.
        aloud.until(2000, () -> false);
        assertEquals("", aloud.notificationText(R.id.ttstime));
        assertEquals(aloud.zhu.getString(R.string.ttsnone), timerText());

        pick(R.id.btn_stop_or_play, R.id.tvTimeThirty);
        aloud.pump();
        // idleFor moves the main looper's clock 30 minutes ahead, so the 30-minute timer runs out
        // without real waiting; pump comes first so the choice has taken effect before the clock
        // jumps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        aloud.assertEnded();
    }

    @Test
    public void voiceAndSpeedTakeEffectAndAreSavedThenExitEnds() throws Exception {
        pick(R.id.speaker_container, R.id.tvMode1);
        // The tvMode1 voice must reload the player with a speech model path containing _yyjw_, and
        // TYPESOUND must then read 2.
        assertTrue(aloud.until(3000, () -> aloud.svc.get().player.modelPaths.speechModelPath.contains("_yyjw_")));
        assertEquals(2, Aloud.prefs().getInt("TYPESOUND", -1));
        assertEquals(aloud.zhu.getString(R.string.ttsmode1), ((TextView) aloud.zhu.findViewById(R.id.current_voice)).getText().toString());
        int at = aloud.highlight();
        // Speech must go on after the switch: highlight() has to rise above the value taken just
        // before, within 8000.
        assertTrue(aloud.until(8000, () -> aloud.highlight() > at));

        SeekBar speed = aloud.zhu.findViewById(R.id.tts_speed);
        speed.setProgress(8);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself, as
        // the end of a drag would.
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertTrue(aloud.until(3000, () -> TtsSession.speed == 8));
        assertEquals(8, Aloud.prefs().getInt("TTSSPEED", -1));
        int next = aloud.highlight();
        assertTrue(aloud.until(10000, () -> aloud.highlight() > next));

        aloud.zhu.findViewById(R.id.voice_settings).performClick();
        aloud.assertEnded();
    }
}
