/*
 * Drives the reader, opened from a book's detail page, through its first-run guide, banner slot,
 * control bars, chapter drawer and catalogue refresh. It also checks that using the listen and
 * cache entries leaves key page turns working. After each click the tests run Reader's
 * looper-and-frame helpers, so animated changes such as the drawer sliding open finish before the
 * assertions. fullScreen reads the window flags to tell whether the status bar is hidden.
 */
package com.garreza.zznovel.issue5;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.tradplus.ads.open.banner.TPBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 5, job 4: the guide, the banner slot, the bars and status bar, the chapter drawer and the catalogue refresh. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ControlsTest extends ServerTest {
    @Test
    public void guideBarsDrawerAndCatalogueRefresh() throws Exception {
        ZhuActivity reader = Reader.openFromDetail("b1001");
        View guide = reader.findViewById(R.id.settingGuide);
        assertTrue(guide.isShown());
        reader.findViewById(R.id.know_setting).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        // Once the reader has settled, the banner container is expected to hold the ad view as its
        // first child.
        assertTrue(((ViewGroup) reader.findViewById(R.id.banner)).getChildAt(0) instanceof TPBanner);

        // reading hides the status bar; the controls bring it back
        assertTrue(fullScreen(reader));
        // A tap at the centre of the page view shows the controls instead of turning a page, and
        // that also clears the full-screen flag.
        Reader.tap(reader, 0.5f, 0.5f);
        assertTrue(reader.findViewById(R.id.topappbar).isShown());
        assertFalse(fullScreen(reader));

        // Here the day_night control opens the chapter drawer, and frames lets the slide finish
        // before isDrawerOpen is checked.
        reader.findViewById(R.id.day_night).performClick();
        Reader.frames(reader);
        DrawerLayout drawer = reader.findViewById(R.id.chapterListDrawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView list = reader.findViewById(R.id.fastScroll);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(reader).contains("第三章 試劍"));
        // Position 2 is the third chapter, and its flag_item selects it. The drawer should then
        // close and the loader move to index 2 with that chapter's heading on the page.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.flag_item).performClick();
        Reader.settled(reader);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(2, reader.chapterLoader.chapterIndex);
        assertTrue(Reader.pageText(reader).startsWith("第三章"));

        // The controls are shown again before the catalogue refresh is pressed. The unchanged
        // index 2 afterwards shows that a refresh finding nothing new leaves the reader where it
        // was.
        Reader.tap(reader, 0.5f, 0.5f);
        reader.findViewById(R.id.upChapterList).performClick();
        TestSupport.settle(1500);
        assertEquals("目錄已是最新", ShadowToast.getTextOfLatestToast());
        assertEquals(2, reader.chapterLoader.chapterIndex);
    }

    @Test
    public void listenAndCacheEntriesLeaveTheReaderWorking() throws Exception {
        ZhuActivity reader = Reader.openFromDetail("b1001");
        Reader.tap(reader, 0.5f, 0.5f);
        // The listen entry is given two seconds for whatever it starts before the drawer is
        // opened.
        reader.findViewById(R.id.bottom_container).performClick();
        TestSupport.settle(2000);
        reader.findViewById(R.id.day_night).performClick();
        Reader.frames(reader);
        reader.findViewById(R.id.tvCacheAll).performClick();
        // The cache entry shows a dialog, and cancelling it should return the reader to a state
        // where the volume key still turns to the second chapter.
        Dialog cache = ShadowDialog.getLatestDialog();
        assertTrue(cache.isShowing());
        cache.findViewById(R.id.tv_cancel).performClick();
        Reader.frames(reader);

        PageTurnTest.key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(1, reader.chapterLoader.chapterIndex);
        assertTrue(Reader.pageText(reader).startsWith("第二章"));
    }

    /**
     * A nonzero result means FLAG_FULLSCREEN is set on the window.
     */
    static boolean fullScreen(ZhuActivity reader) {
        return (reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
