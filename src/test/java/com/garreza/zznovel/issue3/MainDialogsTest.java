/*
 * Drives the main screen's start-up prompts under Robolectric: the rate prompt, the upgrade
 * prompt, the offer to uninstall an older installed app, and the offer to pull another device's
 * shelf from a clipboard copy code. Each test first seeds the stub server's config, the package
 * manager, the clipboard or the stored preferences. It then reaches the main screen through
 * Main.open or Main.relaunch, takes the dialog the activity or its shelf fragment holds, and
 * clicks its buttons. The field main keeps the latest activity so assertions can read what it
 * started. Preferences are written and read through the same PrefsHolder instance.
 */
package com.garreza.zznovel.issue3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.ContractActivity;
import com.garreza.zznovel.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dialog.OldVersionDialog;
import app.dialog.RateDialog;
import app.dialog.UpgradeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MainDialogsTest extends ServerTest {
    MainActivity main;

    /**
     * Casts PrefsHolder's prefs field to SharedPreferences so assertions can use the platform
     * getters with explicit defaults; a missing key then reads as that default.
     */
    SharedPreferences prefs() {
        return (SharedPreferences) PrefsHolder.getInstance().prefs;
    }

    /**
     * Reads activities started on the application object rather than on the activity, which is
     * where the upgrade and uninstall intents are looked for. getNextStartedActivity consumes the
     * intent, so a second call returns the next one or null.
     */
    Intent started() {
        return shadowOf(GlobleApplication.instance).getNextStartedActivity();
    }

    /**
     * Seeds three cold starts, an install time two days back and a GIVEDATE of 0 before
     * relaunching, then takes the latest dialog as the rate prompt. The first rightIcon click
     * comes before any touch and must leave the dialog open. The second click comes after the
     * rating and must close it and set HASSCORE.
     */
    RateDialog rateAfterDays(float stars) throws Exception {
        PrefsHolder.getInstance().putInt("NumberOfColdStarts", 3);
        // 2 * 86400000L is two days in milliseconds, at 86,400,000 ms a day, so the stored install
        // time is 48 hours before now.
        PrefsHolder.getInstance().putLong("INITAPPTIME", System.currentTimeMillis() - 2 * 86400000L);
        PrefsHolder.getInstance().putLong("GIVEDATE", 0L);
        main = Main.relaunch().get();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        rate.rightIcon.performClick();
        assertTrue(rate.isShowing());
        long now = SystemClock.uptimeMillis();
        // Aims the touch at the centre of the wanted star: the width is cut into five equal parts,
        // and stars - 0.5 picks the middle of part number stars. With a width of 500 and 3 stars,
        // x = 500 * 2.5 / 5 = 250. A y of 5 only has to fall inside the bar.
        float x = rate.rateBar.getWidth() * (stars - 0.5f) / 5;
        // DOWN and UP at the same x, sharing the down time now and 50 ms apart, make one tap for
        // the rating bar.
        rate.rateBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        rate.rateBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        rate.rightIcon.performClick();
        TestSupport.settle(300);
        assertFalse(rate.isShowing());
        assertTrue(prefs().getBoolean("HASSCORE", false));
        return rate;
    }

    /** After three starts and a day the rate prompt shows: no stars is refused, fewer than five open feedback, five go to the review flow. */
    @Test
    public void ratePrompt() throws Exception {
        server.setConfig("switch_good", true);
        // A guided first run with switch_good set, then torn down, so that rateAfterDays makes a
        // new start. The asserts check that the switch was stored as SWITCH_GP and that one cold
        // start was counted.
        Main.open().pause().stop().destroy();
        assertTrue(prefs().getBoolean("SWITCH_GP", false));
        assertEquals(1, prefs().getInt("NumberOfColdStarts", 0));

        RateDialog rate = rateAfterDays(3);
        assertEquals(3f, rate.rateBar.getRating(), 0.01f);
        assertEquals(ContractActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // HASSCORE is cleared so that the prompt can show again on the second relaunch.
        PrefsHolder.getInstance().putBoolean("HASSCORE", false);
        rate = rateAfterDays(5);
        assertEquals(5f, rate.rateBar.getRating(), 0.01f);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** A server version above the app's shows the upgrade prompt, whose button opens the store page in a browser. */
    @Test
    public void upgradePromptOpensStore() throws Exception {
        server.setConfig("ver_vc", 20400);
        server.setConfig("ver_info", "新版本：閱讀更順暢");
        // The fake browser is registered for a VIEW intent on an https URL. The confirm click is
        // then expected to address the store intent to this package.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(GlobleApplication.instance.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://google.com/")), browser);
        main = Main.open().get();
        UpgradeDialog upgrade = main.ratingDialog;
        assertTrue(upgrade.isShowing());
        assertEquals("新版本：閱讀更順暢", upgrade.titleView.getText().toString());
        assertEquals(View.VISIBLE, upgrade.iconView.getVisibility());
        upgrade.confirmView.performClick();
        Intent store = started();
        assertEquals("com.example.browser", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.garreza.zznovel", store.getDataString());
    }

    /** An older app of the server's list installed: the prompt offers to uninstall it and remembers the offer. */
    @Test
    public void oldAppInstalledOffersUninstall() throws Exception {
        // Adding a PackageInfo under this name to the shadow package manager makes the package
        // look installed to the app.
        PackageInfo old = new PackageInfo();
        old.packageName = "com.example.novel.lite";
        shadowOf(GlobleApplication.instance.getPackageManager()).installPackage(old);
        main = Main.open().get();
        OldVersionDialog dialog = main.promoDialog;
        assertTrue(dialog.isShowing());
        assertEquals("com.example.novel.lite", dialog.pkgName);
        ((View) dialog.cancelView).performClick();
        Intent uninstall = started();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.novel.lite", uninstall.getDataString());
        assertEquals("{\"com.example.novel.lite\":1}", prefs().getString("DEL_APP_CHECK", ""));
        assertFalse(dialog.isShowing());
    }

    /** A copy code from another device: the shelf offers to pull that device's books, and adds them. */
    @Test
    public void copyCodePullsOldDeviceBooks() throws Exception {
        // A first run is completed and closed, so the shelf already holds the three recommended
        // books when the copy code is read on the next start.
        Main.open().pause().stop().destroy();
        assertEquals(3, BookStore.countBooks());
        Map<String, Integer> old = new LinkedHashMap<>();
        old.put("b1003", 2);
        server.putShelf("olddevice42", old);
        ((ClipboardManager) GlobleApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "dev_copy_qz_olddevice42"));
        main = Main.relaunch().get();
        OldVersionDialog pull = main.booksFragment.sortMenu;
        assertTrue(pull.isShowing());
        pull.confirmView.performClick();
        // settleUntil returns whether its condition came true within 5000 ms. Asserting it fails
        // the test on a timeout instead of going on.
        assertTrue(TestSupport.settleUntil(5000, () -> !pull.isShowing()));
        // 3 books stored before plus the 1 pulled gives 4. The adapter reports one item more than
        // the stored books, hence 5.
        assertEquals(4, BookStore.countBooks());
        assertEquals("-1", prefs().getString("SYNC_STATUS", ""));
        assertEquals(5, main.booksFragment.bookAdapter.getItemCount());
    }
}
