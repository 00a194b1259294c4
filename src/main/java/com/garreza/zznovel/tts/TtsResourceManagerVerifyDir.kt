/*
 * Checks dir against sha256.json, a JSON object mapping relative paths to hex SHA-256 digests. A
 * missing, unreadable, unparsable or empty manifest returns false without touching state.
 * Otherwise it sets Progress 95 and hashes each listed file with TtsFileOps.digest, stopping at
 * the first mismatch. checkOrDownloadResources calls it on verifiedDir.
 */
package com.garreza.zznovel.tts

import android.util.Log
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun TtsResourceManager.verifyDir(dir: File): Boolean = withContext(Dispatchers.IO) {
    val jsonFile = File(dir, "sha256.json")
    if (!jsonFile.exists()) return@withContext false
    val json = try {
        jsonFile.reader().use { it.readText() }
    } catch (e: Exception) {
        return@withContext false
    }
    val map: Map<String, String> = try {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a Map<String,
        // String>.
        gson.fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
    } catch (e: Exception) {
        return@withContext false
    }
    // An empty manifest counts as unverified, so an empty sha256.json cannot mark a directory
    // installed.
    if (map.isEmpty()) return@withContext false
    mutex.withLock { stateFlow.j(TtsState.Progress(95, "Verifying...")) }
    val total = map.size
    var done = 0
    val start = System.nanoTime()
    var ok = true
    var uiLastTs = System.currentTimeMillis()
    for ((relPath, expectedSha) in map) {
        if (!isActive) throw CancellationException()
        val target = File(dir, relPath)
        val actual = TtsFileOps.digest(target, "SHA-256")
        // The digest comparison ignores case, and a null digest counts as a mismatch.
        if (actual?.equals(expectedSha, true) == true) {
            done++
            val raw = done * 100 / total // 0..100 for this verification phase
            // For example, 3 of 10 files gives raw 30 and overall 96. Updates are limited to one
            // per 150 ms, except for the final file.
            val overall = 95 + (raw * 5 / 100) // squeeze into 95..100
            val now = System.currentTimeMillis()
            if (now - uiLastTs > 150 || done == total) {
                mutex.withLock { stateFlow.j(TtsState.Progress(overall, "Verifying... ($done/$total)")) }
                uiLastTs = now
            }
        } else {
            ok = false
            Log.w(
                "TtsResourceManager",
                "Hash mismatch: file=$relPath expected=$expectedSha actual=$actual"
            )
            // The first mismatch ends the loop, leaving the remaining files unhashed.
            break
        }
    }
    val costMs = (System.nanoTime() - start) / 1_000_000
    Log.d("TtsResourceManager", "Verification finished (ok=$ok) in $costMs ms")
    // The result is true only if every manifest entry matched; files in dir that the manifest does
    // not list are never examined.
    ok
}
