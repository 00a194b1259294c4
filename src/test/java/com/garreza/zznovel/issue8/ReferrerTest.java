/*
 * Checks how the app's start reads the install referrer. The first test installs a store package
 * with a referrer service whose binder returns a fixed referrer. It then runs Application.onCreate
 * again and expects the referrer, as not_set, and a start time in prefs, with
 * ReferrerTracker.referrerClient null. The second test starts with no store, so neither pref is
 * written.
 */
package com.garreza.zznovel.issue8;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.helper.ReferrerTracker;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: on first start the install referrer is asked of the store and kept. */
@RunWith(AppTestRunner.class)
public class ReferrerTest {

    @Test
    public void firstStartStoresTheStoreReferrer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A store that answers the install referrer service.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 84000000;
        pm.installPackage(store);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Answers every request with a bundle whose install_referrer is utm_source=(not
        // set)&utm_medium=organic.
        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", "utm_source=(not set)&utm_medium=organic");
                return answer;
            }
        };
        // Binding with the referrer action and this component now yields the binder above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), service, binder);

        // The Application was first created with no store, so onCreate runs again by hand with the
        // store in place.
        app.onCreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SharedPreferences prefs = PrefsHolder.getInstance().prefs;
        // The test expects not_set for a referrer whose utm_source is (not set), so the raw query
        // string is not what is kept.
        assertEquals("not_set", prefs.getString("AppInstallReferrer", null));
        assertTrue(prefs.getLong("AppInstallReferrerInitTime", 0) > 0);
        assertNull(ReferrerTracker.referrerClient);
    }

    @Test
    public void withoutAStoreNothingIsStored() {
        // The Application has started with no store on the device.
        SharedPreferences prefs = PrefsHolder.getInstance().prefs;
        // An init time of 0 shows the request did not finish on that start.
        assertEquals(0, prefs.getLong("AppInstallReferrerInitTime", 0));
        assertNull(prefs.getString("AppInstallReferrer", null));
        assertNull(ReferrerTracker.referrerClient);
    }
}
