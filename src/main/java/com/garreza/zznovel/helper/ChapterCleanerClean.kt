/*
 * Deletes ".nb" files anywhere under the TTS directory whose last modification is more than seven
 * days ago (7 × 86,400,000 ms). Failures on a single file or on the walk itself are swallowed, so
 * cleanup never throws.
 */
package com.garreza.zznovel.helper

import app.reader.util.FileUtils
import java.io.File

internal suspend fun cleanChapterFiles() {
    try {
        val ttsDir = File(FileUtils.TTS_DIR)
        ttsDir.walkTopDown()
            .filter { it.isFile && it.name.endsWith(".nb") && System.currentTimeMillis() - it.lastModified() > 7 * 86400000L }
            .map { it.absoluteFile }
            .filter { it.exists() }
            .forEach { file ->
                try {
                    file.absolutePath
                    file.delete()
                } catch (e3: Throwable) {
                    e3.message
                }
            }
    } catch (e1: Throwable) {
        e1.message
    }
}
