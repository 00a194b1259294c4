package com.garreza.zznovel.helper

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.o_2
import media.MediaButtonDispatcher

class MediaButtonHandler (  val context: Context) : o_2() {
    /**
     * Every event is forwarded under the "onMediaButtonEvent" tag, and the dispatcher's result is
     * returned.
     */
    override fun b(mediaButtonEvent: Intent): Boolean {
        return MediaButtonDispatcher.dispatch(context, mediaButtonEvent, "onMediaButtonEvent")
    }


}
