/*
 * Acts as a MediaSessionCompat callback that forwards every media button intent to
 * MediaButtonDispatcher.dispatch, along with its context and the label "onMediaButtonEvent", and
 * returns that result.
 */
package com.garreza.zznovel.helper

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import media.MediaButtonDispatcher

class MediaButtonHandler (  val context: Context) : MediaSessionCompat.Callback() {
    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        return MediaButtonDispatcher.dispatch(context, mediaButtonEvent, "onMediaButtonEvent")
    }


}
