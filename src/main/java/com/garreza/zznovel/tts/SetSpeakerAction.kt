/*
 * Saves the speaker's model name under the "CurrentSpeaker" key in the application-wide
 * preferences.
 */
package com.garreza.zznovel.tts

import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.helper.Prefs
import com.qq.wx.offlinevoice.synthesizer.Speaker

internal class SetSpeakerAction(private val speaker: Speaker) {
    fun run() {
        val prefs = Prefs.get(GlobleApplication.instance)
        prefs.put("CurrentSpeaker", speaker.modelName)
    }
}
