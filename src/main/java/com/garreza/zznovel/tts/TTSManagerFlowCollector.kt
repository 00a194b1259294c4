/*
 * Copies each emitted Boolean into the shared TtsPlayState.isPlaying value.
 */
package com.garreza.zznovel.tts

import kotlinx.coroutines.flow.FlowCollector

class TTSManagerFlowCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        TtsPlayState.isPlaying.value = value
    }
}
