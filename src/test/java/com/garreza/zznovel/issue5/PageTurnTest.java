/*
 * Checks page turning in the reader. The first test picks each of the four animation modes through
 * the settings spinner, then turns forward with a right-edge tap and back with a swipe. The second
 * test turns with the volume and space keys, and checks that a tap past the last chapter stays put
 * and shows a toast. It also checks that a centre tap shows the controls and a tap on the
 * background area hides them again. key spaces presses apart, sends both down and up events, then
 * runs frames.
 */
package com.garreza.zznovel.issue5;

import android.view.KeyEvent;
import android.view.View;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.custom.spinner.NiceSpinner;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.reader.animation.CoverAnimation;
import app.reader.animation.NoneAnimation;
import app.reader.animation.ScrollPageAnimation;
import app.reader.animation.SlideTurnAnimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 5, job 3: the page view turns pages by tap, swipe, keys; the centre toggles the controls; the book's end says so. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PageTurnTest extends ServerTest {
    @Test
    public void tapAndSwipeTurnPagesInEachMode() throws Exception {
        ZhuActivity reader = Reader.openFromDetail("b1001");
        // Spinner positions 0 to 3 select these animation classes in this order.
        Class<?>[] modes = {CoverAnimation.class, ScrollPageAnimation.class, SlideTurnAnimation.class, NoneAnimation.class};
        NiceSpinner spinner = Reader.menu(reader).attrsSetting.fontSpinner;
        for (int position = 0; position < modes.length; position++) {
            spinner.performClick();
            spinner.popup.performItemClick(position);
            Reader.settled(reader);
            assertEquals(modes[position], Reader.page(reader).pageAnimation.getClass());
            // The stored MODESKPI value does not follow the spinner position: position 1 stores 2
            // and position 2 stores 1.
            assertEquals(new int[]{0, 2, 1, 3}[position], SettingsTest.prefs().getInt("MODESKPI", -1));
            assertEquals(0, reader.chapterLoader.chapterIndex);

            // At default settings the first chapter takes one page, so a single forward tap
            // reaches chapter index 1.
            Reader.tap(reader, 0.9f, 0.5f);
            assertEquals(modes[position].getSimpleName(), 1, reader.chapterLoader.chapterIndex);
            assertTrue(Reader.pageText(reader).startsWith("第二章"));
            // Position 1 is the scroll mode, which goes back with a top-to-bottom drag. The other
            // modes go back with a left-to-right drag.
            if (position == 1) {
                Reader.swipe(reader, 0.5f, 0.2f, 0.5f, 0.8f);
            } else {
                Reader.swipe(reader, 0.1f, 0.5f, 0.9f, 0.5f);
            }
            assertEquals(modes[position].getSimpleName(), 0, reader.chapterLoader.chapterIndex);
        }
    }

    @Test
    public void keysTurnPagesCentreTogglesControlsAndBookEndSaysSo() throws Exception {
        ZhuActivity reader = Reader.openFromDetail("b1001");
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(1, reader.chapterLoader.chapterIndex);
        key(reader, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(0, reader.chapterLoader.chapterIndex);
        // Space turns forward like volume down, so two presses from chapter 0 reach the last
        // chapter, index 2.
        key(reader, KeyEvent.KEYCODE_SPACE);
        key(reader, KeyEvent.KEYCODE_SPACE);
        assertEquals(2, reader.chapterLoader.chapterIndex);

        // Past the last chapter the index stays at 2 and a toast is expected instead.
        Reader.tap(reader, 0.9f, 0.5f);
        assertEquals(2, reader.chapterLoader.chapterIndex);
        assertEquals("已經是最後一章了", ShadowToast.getTextOfLatestToast());

        Reader.tap(reader, 0.5f, 0.5f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.rootSetting).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.topappbar).getVisibility());
        reader.findViewById(R.id.backgroundAttrs).performClick();
        Reader.frames(reader);
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.rootSetting).getVisibility());
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.topappbar).getVisibility());
    }

    /** A key press, a moment after the last turn (the reader ignores presses within 300 ms of one). */
    static void key(ZhuActivity reader, int code) throws InterruptedException {
        // The wait puts each press more than 300 ms after the previous turn, so the press is not
        // ignored.
        Thread.sleep(350);
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Reader.frames(reader);
    }
}
