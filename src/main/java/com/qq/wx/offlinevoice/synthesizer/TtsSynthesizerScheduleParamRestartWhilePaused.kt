package com.qq.wx.offlinevoice.synthesizer

import kotlinx.coroutines.Job

/**
 * 等待给定任务结束，忽略等待期间抛出的异常。
 */
internal suspend fun TtsSynthesizer.scheduleParamRestartWhilePaused(job: Job?) {
    // A null job returns at once; any exception while waiting, including cancellation, is
    // swallowed.
    try {
        job?.join()
    } catch (_: Exception) {
    }
}
