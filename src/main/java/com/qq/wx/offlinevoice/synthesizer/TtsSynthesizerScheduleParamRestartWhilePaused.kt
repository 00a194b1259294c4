package com.qq.wx.offlinevoice.synthesizer

import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException

/**
 * 等待给定任务结束，忽略等待期间抛出的异常。
 */
internal suspend fun TtsSynthesizer.scheduleParamRestartWhilePaused(job: Job?) {
    // A null job returns at once; cancellation of the caller is rethrown, and any other
    // exception while waiting is swallowed.
    try {
        job?.join()
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
    }
}
