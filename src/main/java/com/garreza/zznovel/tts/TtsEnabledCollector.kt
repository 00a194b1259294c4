/*
 * Copies each enabled flag it receives into the shared TtsFlags.enabledFlow.
 */
package com.garreza.zznovel.tts

internal class TtsEnabledCollector {
    operator fun invoke(enabled: Boolean) {
        TtsFlags.enabledFlow.value = enabled
    }
}
