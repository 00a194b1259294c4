/*
 * Extracts zipFile into a freshly emptied tempDir on the IO dispatcher, covering the 80..95
 * progress band. Each entry's canonical path must stay inside tempDir, or extraction aborts.
 * Directory entries are created and file entries are copied, with a progress update after every 25
 * entries and a cancellation check per entry.
 */
package com.garreza.zznovel.tts

import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun TtsResourceManager.unzipToTemp(): Unit = withContext(Dispatchers.IO) {
    mutex.withLock { stateFlow.j(TtsState.Progress(80, "Unzipping...")) }
    // clean existing temp dir
    tempDir.deleteRecursively()
    // mkdirs returns false when the directory already exists, so it is only an error if the
    // directory is still absent.
    if (!tempDir.mkdirs() && !tempDir.exists()) {
        throw IOException("Failed to create temp dir: ${tempDir.path}")
    }
    ZipInputStream(zipFile.inputStream()).use { zis ->
        var count = 0
        var entry = zis.nextEntry
        while (entry != null) {
            if (!isActive) throw CancellationException()
            val outFile = File(tempDir, entry.name)
            // Path traversal protection
            if (outFile.canonicalPath != tempDir.canonicalPath &&
                !outFile.canonicalPath.startsWith(tempDir.canonicalPath + File.separator)) {
                zis.closeEntry()
                // An entry such as "../x" resolves outside tempDir and stops the whole extraction;
                // entries already written stay in tempDir.
                throw SecurityException("Suspicious zip entry: ${entry.name}")
            }
            if (entry.isDirectory) {
                outFile.mkdirs()
            } else {
                // Parent directories are created here because a file entry may appear without a
                // preceding directory entry.
                outFile.parentFile?.mkdirs()
                outFile.outputStream().use { out -> zis.copyTo(out) }
            }
            zis.closeEntry()
            count++
            if (count % 25 == 0) {
                // At 25, 50 and 75 files this yields 90, 85 and 80.
                mutex.withLock { stateFlow.j(TtsState.Progress(80 + count % 15, "Unzipping... ($count files)")) }
            }
            entry = zis.nextEntry
        }
    }
    mutex.withLock { stateFlow.j(TtsState.Progress(95, "Unzip complete")) }
}
