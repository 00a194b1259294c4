/*
 * Static read-only accessors over the shared preferences held by PrefsHolder. Each returns the
 * stored value, or its default when the key was never written.
 */
package com.garreza.zznovel;

import android.content.SharedPreferences;

import com.garreza.zznovel.helper.PrefsHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public abstract class AppLocalSet {
    public static boolean isDayMode() {
        return ((SharedPreferences) PrefsHolder.get().prefs).getBoolean("DAYMODE", false);
    }

    public static String getInstallReferrer() {
        return ((SharedPreferences) PrefsHolder.get().prefs).getString("AppInstallReferrer", "");
    }

    /**
     * Parses the JSON map stored under DEL_APP_CHECK. An empty string, or JSON that Gson turns
     * into null, yields a new empty map, so callers never get null.
     */
    public static HashMap getDelAppCheck() {
        HashMap map = new HashMap();
        String s = ((SharedPreferences) PrefsHolder.get().prefs).getString("DEL_APP_CHECK", "");
        if (!s.isEmpty()) {
            HashMap tmpMap = new Gson().fromJson(s, new TypeToken<HashMap<String, Integer>>() {
            }.getType());
            if (tmpMap != null) {
                map = tmpMap;
            }
        }
        return map;
    }


    public static String getSyncStatus() {
        return ((SharedPreferences) PrefsHolder.get().prefs).getString("SYNC_STATUS", "");
    }

    public static boolean isSexMan() {
        // Defaults to true when SEXMAN was never stored.
        return ((SharedPreferences) PrefsHolder.get().prefs).getBoolean("SEXMAN", true);
    }

    public static boolean isArrangeTypeZero() {
       // The absent-key default is 1, so this stays false until ARRANGETYPE is explicitly stored
       // as 0.
       return ((SharedPreferences) PrefsHolder.get().prefs).getInt("ARRANGETYPE", 1) == 0;
    }


}
