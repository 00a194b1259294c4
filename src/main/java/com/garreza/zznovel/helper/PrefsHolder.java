/*
 * Lazily opens the private "zznovel" preferences file once and writes to it through one shared
 * Editor; putValue picks the typed put from the value's runtime class.
 */
package com.garreza.zznovel.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.garreza.zznovel.GlobleApplication;

/**
 * The app's one SharedPreferences file. prefs and preferences are the same object; the put methods
 * apply at once.
 */
public final class PrefsHolder {
    private static PrefsHolder instance;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    /**
     * One Editor serves every put; apply updates the in-memory values at once and writes to disk
     * in the background.
     */
    public final SharedPreferences.Editor editor;

    private PrefsHolder(Context context) {
        prefs = context.getSharedPreferences("zznovel", Context.MODE_PRIVATE);
        preferences = prefs;
        editor = prefs.edit();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance;
     * GlobleApplication.instance must be set before the first call.
     */
    public static synchronized PrefsHolder getInstance() {
        if (instance == null) {
            instance = new PrefsHolder(GlobleApplication.instance);
        }
        return instance;
    }

    public static PrefsHolder get() {
        return getInstance();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    /** A null value removes the key. */
    public void putValue(String key, Object value) {
        if (value == null) {
            editor.remove(key).apply();
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value).apply();
        } else {
            // Any other type is stored as text, for example a Double 1.5 as "1.5", and reads back
            // only through getString.
            putString(key, value.toString());
        }
    }
}
