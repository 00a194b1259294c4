/*
 * Drains log lines from the shared AppLoggerState channel into its writer until the channel is
 * closed, flushing after every 20th line (20, 40, …). The writer and channel must be set before
 * this starts. On end or error the writer is flushed, closed and cleared.
 */
package com.qq.wx.offlinevoice.synthesizer

import android.util.Log

/**
 * 后台循环：从 channel 取日志 -> 写入文件（每 20 条 flush 一次）
 */
private suspend fun writeLogsInBackground() {
    try {
        val writer = AppLoggerState.writer!!
        val channel = AppLoggerState.channel!!
        var count = 0
        for (content in channel) {
            writer.write(content)
            writer.newLine()
            count++
            if (count % 20 == 0) {
                writer.flush()
            }
        }
    } catch (e: Throwable) {
        Log.e("AppLogger", "后台写日志异常: ${e.message}", e)
    } finally {
        // 清理
        try {
            AppLoggerState.writer?.flush()
            AppLoggerState.writer?.close()
        } catch (e: Exception) {}
        AppLoggerState.writer = null
    }
}
