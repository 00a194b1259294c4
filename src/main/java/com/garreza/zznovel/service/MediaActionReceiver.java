/*
 * Passes each broadcast whose context and intent are both non-null to MediaButtonDispatcher,
 * tagged "onReceive".
 */
package com.garreza.zznovel.service;

import media.MediaButtonDispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MediaActionReceiver extends BroadcastReceiver {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            // Only a handled broadcast that is also ordered is aborted, so lower-priority
            // receivers never get a button press this app consumed.
            if (MediaButtonDispatcher.dispatch(context, intent, "onReceive") && isOrderedBroadcast())
                abortBroadcast();
        }
    }
}
