/*
 * Starts speech for a text. It first makes sure the manager has a live job that feeds TtsEventBus
 * events to TTSManagerListenCollector, then marks the manager as speaking and optionally trims
 * each line. Finally it sends the text, begin index and current book to TtsService in a start
 * intent.
 */
package com.garreza.zznovel.tts

import android.content.Intent

import com.garreza.zznovel.helper.AppHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TTSManagerStartTts(
    private val manager: TTSManager,
    private val text: String,
    private val beginIndex: Int
) {
    suspend fun invoke() {
        val existing = manager.listenJob
        // An active job is reused so events are not handled twice; a finished or cancelled one is
        // replaced.
        if (existing == null || !existing.isActive) {
            existing?.cancel(null)
            manager.listenJob = null
            manager.listenJob = TtsEventBus.events
                .onEach { value -> TTSManagerListenCollector(manager).emit(value) }
                .flowOn(Dispatchers.Main)
                .launchIn(manager.scope)
        }

        manager.isSpeaking.value = true

        var processedText = text
        if (AppHelper.isTrimLinesEnabled()) {
            processedText = processedText
                .splitToSequence("\n")
                .map { it.trim() }
                .map { it.trimStart('\u3000') }
                .joinToString("\n")
        }
        val context = manager.context
        val intent = Intent(context, TtsService::class.java)
        intent.action = "com.zhuxshah.mszlhdgwa.action.START"
        intent.putExtra("text", processedText)
        intent.putExtra("beginIndex", beginIndex)
        intent.putExtra("book", manager.book)
        AppHelper.startServiceCompat(context, intent)
    }
}
