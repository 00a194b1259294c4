package com.garreza.zznovel.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PhoneStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.action
        "android.media.AUDIO_BECOMING_NOISY" == intent.action
    }
}
