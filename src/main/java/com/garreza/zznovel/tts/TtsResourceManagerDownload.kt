/*
 * Streams the resource zip from url into zipFile on the IO dispatcher, reporting progress in the
 * 0..80 band of the whole install. It builds a request from url and executes it through
 * client.value. It throws IOException when response.p is false or the body is null, then copies
 * the body in 16 KiB chunks. Every state update takes mutex, and cancellation is checked once per
 * chunk.
 */
package com.garreza.zznovel.tts

import E2.Z_2
import E2.a0_2
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun TtsResourceManager.download(url: String): Unit = withContext(Dispatchers.IO) {
    mutex.withLock {
        stateFlow.j(TtsState.Progress(0, "Connecting..."))
    }
    val request = a0_2(Z_2().d(url))
    client.value.b(request).execute().use { response ->
        if (!response.p) throw IOException("Download failed: HTTP ${response.d}")
        val body = response.g_2 ?: throw IOException("Empty response body")
        val total = body.contentLength() // may be -1
        var downloaded = 0L
        // FileOutputStream without append truncates zipFile, and any exception thrown mid-copy
        // leaves a partial file behind.
        FileOutputStream(zipFile).use { out ->
            body.byteStream().use { input ->
                val buf = ByteArray(16 * 1024)
                var read: Int
                var lastTs = System.currentTimeMillis()
                while (input.read(buf).also { read = it } >= 0) {
                    if (!isActive) throw CancellationException()
                    out.write(buf, 0, read)
                    downloaded += read
                    if (total > 0) {
                        // For example, with total 2,000,000 and downloaded 1,000,000, rawPercent
                        // is 50 and overall is 40. Updates are limited to one per 120 ms, except
                        // that reaching 100% always reports.
                        val rawPercent = (downloaded * 100 / total).toInt().coerceIn(0, 100)
                        val overall = (rawPercent * 80 / 100) // map to 0..80
                        val now = System.currentTimeMillis()
                        if (now - lastTs > 120 || rawPercent == 100) {
                            mutex.withLock {
                                stateFlow.j(
                                    TtsState.Progress(
                                        overall,
                                        "Downloading... $rawPercent%"
                                    )
                                )
                            }
                            lastTs = now
                        }
                    } else {
                        // unknown length → textual update per chunk
                        val kb = downloaded / 1024
                        // Without a known length, every chunk sends a fixed 40, so only the KB
                        // count in the text moves.
                        mutex.withLock { stateFlow.j(TtsState.Progress(40,  "Downloading (size unknown) ~${kb}KB")) }
                    }
                }
            }
        }
    }
    // This is set on both paths, which lifts unknown-length downloads from 40 to 80.
    mutex.withLock { stateFlow.j(TtsState.Progress(80, "Download complete")) }
}
