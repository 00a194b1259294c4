/*
 * Walks through the reader's settings panel and checks that each control both writes its
 * preference and changes the reader at once. Font size and line spacing repaginate the chapter,
 * and bold changes the paint's typeface but not the page count. Brightness sets the window, and a
 * theme tile sets the page background and colour. The day/night button switches to theme index 6,
 * turning off volume-key turns stops a key turn, and full screen changes the navigation setting.
 * slide copies a user drag by calling the bar's listener around setProgress, and prefs exposes the
 * shared preferences the app writes.
 */
package com.garreza.zznovel.issue5;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.book.AttrsSetting;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5, job 5: each reader setting is saved and applied at once. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsTest extends ServerTest {
    @Test
    public void settingsAreSavedAndApplied() throws Exception {
        ZhuActivity reader = Reader.openFromDetail("b1001");
        Reader.tap(reader, 0.5f, 0.5f);
        reader.findViewById(R.id.bottom_vote).performClick();
        AttrsSetting attrs = Reader.menu(reader).attrsSetting;
        assertTrue(attrs.isShown());

        // The same panel is reached by the centre tap then bottom_vote, and each bar is driven
        // through its listener instead of by touch.
        slide(attrs.fontSizeSeekBar, 100);
        Reader.settled(reader);
        // Progress 100 on the size bar is stored as size 50, and the larger text spreads the
        // chapter over more than one page.
        assertEquals(50, prefs().getInt("SIZETEXT", 0));
        assertTrue(reader.chapterLoader.getCurPage().page.pages.size() > 1);
        slide(attrs.lineSpacingSeekBar, 100);
        // Progress 100 on the spacing bar is stored as 4.0.
        assertEquals(4.0f, prefs().getFloat("WORDLINESPACING", 0), 0.01f);
        Reader.settled(reader);
        int spaced = reader.chapterLoader.getCurPage().page.pages.size();
        attrs.boldView.performClick();
        Reader.settled(reader);
        assertTrue(prefs().getBoolean("FONTBOLD", false));
        assertTrue(reader.chapterLoader.contentPaint.getTypeface().isBold());
        // Bold is expected to leave the page count from the spacing step unchanged.
        assertEquals(spaced, reader.chapterLoader.getCurPage().page.pages.size());

        attrs.followSystemView.performClick();
        assertFalse(prefs().getBoolean("FOLLOWSYS", true));
        // Following the system is switched off first. Progress 30 on the brightness bar then
        // becomes a window brightness of 0.30.
        slide(attrs.brightnessSeekBar, 30);
        assertEquals(30, prefs().getInt("LIGHTLEVEL", 0));
        assertEquals(0.30f, reader.getWindow().getAttributes().screenBrightness, 0.01f);

        RecyclerView themes = reader.findViewById(R.id.grid_view);
        Reader.frames(reader);
        // The third tile is index 2. Its pagecolor3 is expected both as the page view's background
        // and as the settings' fontColor.
        themes.findViewHolderForAdapterPosition(2).itemView.performClick();
        int paper = reader.getResources().getColor(R.color.pagecolor3);
        assertEquals(2, prefs().getInt("INDEXOFIMAGE", 0));
        assertEquals(paper, ((ColorDrawable) Reader.page(reader).getBackground()).getColor());
        assertEquals(paper, reader.chapterLoader.settings.fontColor);

        Reader.menu(reader).findViewById(R.id.settings).performClick();
        assertTrue(prefs().getBoolean("DAYMODE", false));
        // The day/night button sets DAYMODE and moves the theme index to 6.
        assertEquals(6, prefs().getInt("INDEXOFIMAGE", 0));

        attrs.paddingView.performClick();
        // With SKIPBYVOICE off, the volume-down press below is expected to leave the reader on
        // chapter 0, page 0.
        assertFalse(prefs().getBoolean("SKIPBYVOICE", true));
        reader.findViewById(R.id.backgroundAttrs).performClick();
        Reader.frames(reader);
        PageTurnTest.key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, reader.chapterLoader.chapterIndex);
        assertEquals(0, reader.chapterLoader.pageIndex);

        Reader.tap(reader, 0.5f, 0.5f);
        reader.findViewById(R.id.bottom_vote).performClick();
        attrs.fullScreenView.performClick();
        assertFalse(prefs().getBoolean("SHOWNAVIGATION", true));
        assertFalse(reader.readSettings.hideNavigation);
    }

    /** A user's drag of the bar to progress, as its listener sees it. */
    static void slide(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Wrapping the change in start and stop tracking matches a real drag, so listener code
        // that runs only on stop is exercised.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    static SharedPreferences prefs() {
        return (SharedPreferences) PrefsHolder.getInstance().prefs;
    }
}
