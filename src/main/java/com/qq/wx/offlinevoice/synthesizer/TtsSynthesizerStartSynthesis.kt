/*
 * Starts the synthesis loop, and under ONLINE_PREFERRED also watches connectivity, restarting the
 * loop each time the online state flips. Only one loop job is tracked, and each restart cancels
 * the previous one.
 */
package com.qq.wx.offlinevoice.synthesizer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 启动合成循环；在线优先策略下同时监听网络状态。
 */
internal suspend fun TtsSynthesizer.startSynthesis(scope: CoroutineScope) {
    var synthesisLoopJob: Job? = null

    // 取消已有的合成循环并重新启动
    fun runSynthesisLoop() {
        synthesisLoopJob?.cancel()
        synthesisLoopJob = launchSynthesisLoop(scope)
    }

    if (config.strategy == TtsStrategy.ONLINE_PREFERRED) {
        scope.launch {
                    // Seeded from the current state, so a first collected value equal to it causes
                    // no restart; the first loop comes from the final call.
                    var localJobStarted = !config.isOnline.value
                config.isOnline.collect { isOnline ->
                    if (isOnline) {
                        // 网络恢复可用：重新启动合成循环
                        if (localJobStarted) {
                            localJobStarted = false
                            runSynthesisLoop()
                        }
                    } else {
                        // 网络变为不可用：仅切换一次，避免重复启动
                        if (!localJobStarted) {
                            localJobStarted = true
                            runSynthesisLoop()
                        }
                    }
                }
        }
    }

    runSynthesisLoop()
}
