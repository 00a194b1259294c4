/*
 * Stores the given speaker's model name in app preferences under the CurrentSpeaker key.
 */
package com.garreza.zznovel.tts

import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.helper.PrefsHelper
import com.qq.wx.offlinevoice.synthesizer.Speaker

class TTSManagerSpeakerSaver(
    private val speaker: Speaker
) {
    fun save() {
        PrefsHelper.getInstance(GlobleApplication.appContext).putString("CurrentSpeaker", speaker.getModelName())
    }
}
