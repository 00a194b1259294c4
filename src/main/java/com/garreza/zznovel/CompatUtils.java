/*
 * Thin static wrappers around Android platform calls and fields, so callers reach them through one
 * class. They cover autofill importance, broadcast receiver registration with an export flag,
 * in-memory dex loading, BitmapFactory.Options colour fields and low-importance notification
 * channels. Each method performs a single call or field write and keeps no state.
 */
package com.garreza.zznovel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.View;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class CompatUtils {
    public static void setImportantForAutofillNoExcludeDescendants(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * RECEIVER_EXPORTED lets broadcasts sent by other apps reach r.
     */
    public static void registerExportedReceiver(Context ctx, BroadcastReceiver r, IntentFilter f) {
        ctx.registerReceiver(r, f, Context.RECEIVER_EXPORTED);
    }

    /**
     * RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app itself.
     */
    public static void registerNotExportedReceiver(Context ctx, BroadcastReceiver r, IntentFilter f) {
        ctx.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Classes are loaded from dex bytes held in memory, with lookups delegated to parent first
     * under normal class-loader delegation.
     */
    public static InMemoryDexClassLoader createInMemoryDexClassLoader(ByteBuffer dexBuffer,
                                                                      ClassLoader parent) {
        return new InMemoryDexClassLoader(dexBuffer, parent);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options,
                                              ColorSpace preferredColorSpace) {
        options.inPreferredColorSpace = preferredColorSpace;
    }

    /**
     * A null preferred colour space leaves the choice to the decoder.
     */
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /**
     * outColorSpace and outConfig are filled in by the decoder, so clearing them stops stale
     * results from showing on a reused Options object.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * The channel id is fixed as SAVE, so repeated calls describe the same channel. IMPORTANCE_LOW
     * posts without an alert sound.
     */
    public static NotificationChannel createSaveChannel(String name) {
        return new NotificationChannel("SAVE", name, NotificationManager.IMPORTANCE_LOW);
    }


    public static NotificationChannel createTtsNowChannel(String name) {
        return new NotificationChannel("ttsnow", name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * A null sound together with null audio attributes makes the channel silent.
     */
    public static void clearChannelSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void disableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void disableChannelLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void noop() {
    }

    public static void doNothing() {
    }

}
