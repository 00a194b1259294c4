/*
 * Runs text-to-speech synthesis one sentence at a time, as an extension on TtsSynthesizer. It
 * reads and advances the shared synthesisSentenceIndex over the sentences list. Each sentence goes
 * to online or offline synthesis according to config.strategy. An online failure arms a cooldown,
 * and under ONLINE_PREFERRED it falls back to offline. The result then decides whether the index
 * advances, the same sentence is retried after 200 ms, or the loop stops. When the loop ends,
 * audioProcessor is drained under processorMutex, leftover samples are credited to the last
 * sentence, and end-of-stream is queued, but only while both the scope and the session are still
 * active.
 */
package com.qq.wx.offlinevoice.synthesizer

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 合成循环协程的主体。
 *
 * 该方法使用传入的协程作用域，在一个循环中逐句处理待合成文本。
 * 对于每个句子，根据当前策略（在线优先/仅在线、离线）调用相应的合成方法；
 * 在线优先策略下在线合成失败时回退到离线模式。
 *
 * 循环结束（包括被取消或出错）后，若会话与协程仍然活跃，则在处理器锁内刷新音频处理器，
 * 发送剩余的音频并发送 EOS。
 */
internal suspend fun TtsSynthesizer.runSynthesisLoop(scope: CoroutineScope) {
    // Set only when a sentence ends in OnlineFailure, and passed to notifySynthesisFinished so the
    // end-of-stream notice reports it.
    var hadFinalFailure = false

    try {
        while (scope.isActive && synthesisSentenceIndex < sentences.size) {
            if (!isSessionActive()) break

            // Captured once so that later checks can tell whether something else moved
            // synthesisSentenceIndex during the suspending synthesis calls.
            val index = synthesisSentenceIndex
            // The size check in the while condition can go stale if the list is cleared meanwhile,
            // so an out-of-range read is treated as a stop signal rather than an error.
            val text = try {
                sentences[index]
            } catch (e: IndexOutOfBoundsException) {
                AppLoggerState.i("TtsSynthesizer", 12, "合成循环检测到列表被清空，停止任务。", null)
                break
            }

            val strategy = config.strategy
            val result: SynthesisResult = when (strategy) {
                TtsStrategy.ONLINE_PREFERRED,
                TtsStrategy.ONLINE_ONLY -> {
                    val onlineResult = synthesizeOnline(index, text)
                    if (onlineResult is SynthesisAdvance) {
                        onOnlineSynthesisSucceeded()
                        onlineResult
                    } else {
                        // 被跳过的句子不触发在线冷却
                        if (onlineResult !is SynthesisSkipped) {
                            // A failure inside the cooldown window does not re-arm the cooldown,
                            // so repeated failures do not lengthen the penalty.
                            if (System.currentTimeMillis() < onlineCooldownUntil) {
                                AppLoggerState.a(12, "TtsSynthesizer", "在冷却期内再次在线合成失败，忽略惩罚累加。")
                            } else {
                                activateOnlineCooldown()
                            }
                        }
                        if (strategy == TtsStrategy.ONLINE_PREFERRED) {
                            AppLoggerState.i(
                                "TtsSynthesizer", 12,
                                "在线路径失败(缓存未命中/无PCM或API错误)，回退至[离线模式]。原因: " +
                                    ((onlineResult as? OnlineFailure)?.message ?: "unknown"),
                                null
                            )
                            // A skipped result carries a reason rather than a message, and this
                            // text is handed to the offline call.
                            val reason = when (onlineResult) {
                                is OnlineFailure -> onlineResult.message
                                is SynthesisSkipped -> onlineResult.reason
                                else -> "未知原因"
                            }
                            synthesizeOffline(index, text, reason)
                        } else {
                            AppLoggerState.c(
                                "TtsSynthesizer", 12,
                                "纯在线模式合成失败，无可用回退。原因: " +
                                    ((onlineResult as? OnlineFailure)?.message ?: "unknown"),
                                null
                            )
                            // The failure is reported on the main thread only for real failures,
                            // and only if no other path moved the index meanwhile.
                            if (onlineResult !is SynthesisSkipped && synthesisSentenceIndex == index) {
                                withContext(Dispatchers.Main) {
                                    notifyOnlineOnlyFailure()
                                }
                            }
                            // Returning the online result lets a skip still advance below, while a
                            // failure ends the loop.
                            onlineResult
                        }
                    }
                }

                else -> synthesizeOffline(index, text, "离线模式")
            }

            // 统一处理合成结果
            when (result) {
                is SynthesisAdvance, is SynthesisSkipped -> {
                    AppLoggerState.a(
                        12, "TtsSynthesizer",
                        "处理合成位置：synthesisSentenceIndex:$synthesisSentenceIndex, index:$index"
                    )
                    // 仅当索引未被其他地方修改时才推进
                    if (
                        synthesisSentenceIndex == index
                    ) {
                        // Advances by exactly one from the current value, so index 3 becomes 4. If
                        // another path already moved the index, the loop continues from that value
                        // instead.
                        advanceSynthesisIndex(synthesisSentenceIndex +1)
                    }
                }

                is DelayRequest -> {
                    AppLoggerState.e(
                        "TtsSynthesizer",
                        "句子 $index 合成被延后（通常因保护期/会话切换），将稍后重试。"
                    )
                    // The index is not advanced, so the next pass retries the same sentence after
                    // this pause.
                    delay(200)
                }

                is OnlineFailure -> {
                    AppLoggerState.c(
                        "TtsSynthesizer", 12,
                        "句子 $index 合成最终失败 (策略: $strategy): ${result.message}",
                        null
                    )
                    // AudioProcessor 会在 finally 中被刷新
                    hadFinalFailure = true
                    // Breaking instead of advancing leaves the remaining sentences unsynthesized.
                    break
                }

                else -> {}
            }
        }
    } catch (e: CancellationException) {
        // Caught so the finally block still runs its checks. When the scope itself was cancelled,
        // scope.isActive is false there, so flush and EOS are skipped.
        AppLoggerState.a(12, "TtsSynthesizer", "合成循环被取消。")
    } finally {
        if (scope.isActive && isSessionActive()) {
            var flushedSamples: ShortArray? = null
            var flushedSampleRate: Int? = null
            // The flush and the sampleRate read both happen under the lock, so they come from the
            // same processor; delivery happens only after the lock is released.
            processorMutex.withLock {
                if (audioProcessor != null) {
                    flushedSamples = audioProcessor?.flush()
                    flushedSampleRate = audioProcessor?.sampleRate
                    AppLoggerState.a(
                        12, "TtsSynthesizer",
                        "Flushing audio processor, got ${flushedSamples?.size ?: 0} final samples."
                    )
                }
            }
            // An empty flush or a missing rate produces no chunk.
            val samples = flushedSamples?.takeIf { it.isNotEmpty() && flushedSampleRate != null }
            if (samples != null) {
                // 剩余的样本归属于最后一个已处理的句子
                var lastIndex = synthesisSentenceIndex - 1
                if (lastIndex < 0) {
                    lastIndex = 0
                }
                actualSamplesPerSentence[lastIndex] = (actualSamplesPerSentence[lastIndex] ?: 0L) + samples.size
                // The chunk is labelled ONLINE whatever the strategy was.
                deliverAudioChunk(samples, flushedSampleRate!!, SynthesisMode.ONLINE, lastIndex)
                onSentenceAudioCompleted(lastIndex)
            }
            // Checked again because the delivery calls above suspend and may have ended the
            // session.
            if (isSessionActive() && scope.isActive) {
                AppLoggerState.e(
                    "TtsSynthesizer",
                    "合成循环结束(活动会话)。发送EOS。失败标志: $hadFinalFailure"
                )
                enqueueEndOfStreamGuarded {
                    notifySynthesisFinished(hadFinalFailure)
                }
            }
        } else {
            AppLoggerState.e(
                "TtsSynthesizer",
                "合成循环结束（会话已取消或协程不活跃），跳过 flush/EOS。"
            )
        }
    }
}
