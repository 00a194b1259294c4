/*
 * Starts text-to-speech playback. It makes sure a job is collecting PreloadHub events into
 * TtsEventCollector on the main dispatcher, marks the manager as listening, can clean up the text
 * line by line, and then starts TtsService with the text, start index and book.
 */
package com.garreza.zznovel.tts

import android.content.Intent
import com.garreza.zznovel.helper.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StartTtsAction(private val manager: TTSManager, private val text: String, private val beginIndex: Int) {
    fun run() {
        // A new collector is launched only when none is active, so repeated starts do not handle
        // each event twice.
        if (manager.ttsJob?.isActive != true) {
            manager.ttsJob?.cancel()
            manager.ttsJob = null
            manager.ttsJob = PreloadHub.flow.onEach { TtsEventCollector(manager)(it) }
                .flowOn(Dispatchers.Main).launchIn(manager.scope)
        }
        manager.listening.value = true

        var textVal = text
        if (AppUtils.isSplitLines()) {
            // Process the text line by line and join it back together
            textVal = textVal.splitToSequence("\n")
                .map { line -> line.trim() }
                .map { line -> line.replace("\u3000", "") }
                .map { line -> line.replace("\r", "") }
                .joinToString("\n")
        }

        val ctx = manager.context
        val bIdx = beginIndex; val bk = manager.book
        AppUtils.startServiceCompat(ctx, Intent(ctx, TtsService::class.java).also { i ->
            i.action = "com.zhuxshah.mszlhdgwa.action.START"; i.putExtra("text", textVal); i.putExtra("beginIndex", bIdx); i.putExtra("book", bk)
        })
    }
}
