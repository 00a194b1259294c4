/*
 * Turns the system's audio-becoming-noisy broadcast, sent for example when headphones are
 * unplugged, into a MediaButtonEvent carrying the media-pause key code on the default EventBus;
 * other actions are ignored.
 */
package com.garreza.zznovel.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import event.MediaButtonEvent
import org.greenrobot.eventbus.EventBus

class PhoneStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("android.media.AUDIO_BECOMING_NOISY" == intent.action) {
            EventBus.getDefault().post(MediaButtonEvent("media_bt_change", KeyEvent.KEYCODE_MEDIA_PAUSE))
        }
    }
}
