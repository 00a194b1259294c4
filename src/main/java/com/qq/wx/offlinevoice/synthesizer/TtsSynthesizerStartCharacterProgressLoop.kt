/*
 * Reports character-level reading progress for the current sentence, polling every 50 ms while
 * playback stays PLAYING and the scope is active. Each tick reads the playback context snapshot,
 * resolves the sentence's callback index and text, smooths the in-sentence fraction, and maps it
 * to a weighted character position. The callback fires only when the (index, position) pair
 * changes. The loop also writes the synthesizer's shared lastSentenceIndex and smoothedFraction.
 */
package com.qq.wx.offlinevoice.synthesizer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 播放期间每 50ms 上报一次当前句子的字符进度。
 */
internal suspend fun TtsSynthesizer.startCharacterProgressLoop(scope: CoroutineScope) {
    // Starting at -1 makes the first valid tick always report.
    var lastCb = -1
    var lastCi = -1
    while (scope.isActive && playbackState == TtsPlaybackState.PLAYING) {
        try {
            val snapshot = playbackContext.snapshot()
            val sentence = snapshot?.let { sentences.getOrNull(it.sentenceIndex) }
            if (snapshot != null && sentence != null) {
                val gi = snapshot.sentenceIndex
                val cb = sentenceVoiceIndexes.getOrNull(gi) ?: sentence.originalIndex
                val text = sentenceTexts.getOrNull(cb) ?: sentence.text
                val textLen = text.length
                if (textLen <= 0) {
                    if (cb != lastCb || 0 != lastCi) {
                        lastCb = cb; lastCi = 0
                        callback?.onSentenceProgressChanged(cb, "", 0, "", sentence.originalStart, sentence.originalEnd)
                    }
                } else {
                    val rawF = snapshot.fraction.coerceIn(0f, 1f)
                    // 同一句内对进度做平滑，切换句子时直接采用新值
                    val sentenceProgress = if (gi != lastSentenceIndex) {
                        lastSentenceIndex = gi
                        smoothedFraction = rawF
                        rawF
                    } else {
                        // Exponential smoothing within one sentence; e.g. smoothed 0.5 and raw 1.0
                        // give 0.12 + 0.44 = 0.56.
                        smoothedFraction = rawF * 0.12f + smoothedFraction * 0.88f
                        smoothedFraction
                    }

                    // 将句内进度加权映射为字符位置
                    val idxInSentence = mapFractionToWeightedIndex(sentence.text, sentenceProgress)
                    // Adds the sentence's offset inside its original segment, then clamps the
                    // result to 0..textLen-1.
                    var ci = sentence.start - sentence.originalStart + idxInSentence
                    val maxIndex = textLen - 1
                    if (ci > maxIndex) ci = maxIndex
                    if (ci < 0) ci = 0

                    if (cb != lastCb || ci != lastCi) {
                        lastCb = cb; lastCi = ci
                        val cc = if (ci in text.indices) text[ci] else null
                        val chStr = cc?.toString() ?: ""
                        callback?.onSentenceProgressChanged(cb, text, ci, chStr, sentence.originalStart, sentence.originalEnd)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Resetting forces the next successful tick to report even if the position is
            // unchanged.
            lastCb = -1
            lastCi = -1
        }
        delay(50L)
    }
}
