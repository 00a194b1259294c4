/*
 * Decides whether TTS resources must be fetched. It returns early if a Progress state is already
 * set, and it marks resources Installed when verifyDir accepts verifiedDir. Otherwise it resolves
 * a download URL and, only when autoDownload is true, passes that URL and the optional zip MD5 to
 * prepareResources.
 */
package com.garreza.zznovel.tts

import android.content.SharedPreferences
import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.helper.LogHelper
import com.garreza.zznovel.helper.PrefsHelper
import kotlinx.coroutines.sync.withLock

internal suspend fun TtsResourceManager.checkOrDownloadResources(
    autoDownload: Boolean = true,
    expectedZipMd5: String? = null
) {
    // The state is read under mutex, like every write, so a running Progress state makes this call
    // return instead of starting a second pass.
    val currentState = mutex.withLock { stateFlow.value }
    if (currentState is TtsState.Progress) {
        return
    }
    if (verifyDir(verifiedDir)) {
        LogHelper.log("资源已存在且验证通过：${verifiedDir.absolutePath}")
        mutex.withLock { stateFlow.j(TtsState.Installed(verifiedDir)) }
        return
    }

    // A null or blank "TTSURL_1" preference falls back to the built-in address, so the stored
    // value only overrides it when non-blank.
    val url = (PrefsHelper.getInstance(GlobleApplication.context).prefs as SharedPreferences)
        .getString("TTSURL_1", "")
        .takeUnless { it.isNullOrBlank() } ?: "https://img.reader-cdn.example/tts/all.zip"

    if (url.isBlank()) {
        mutex.withLock {
            // idleWhenNoUrl picks between an Idle state and an Error state.
            if (idleWhenNoUrl) {
                stateFlow.j(TtsState.Idle)
            } else {
                stateFlow.j(TtsState.Error("No download URL configured."))
            }
        }
        if (!noUrlReported) {
            noUrlReported = true
        }
        return
    }

    // With autoDownload false nothing is fetched, and the state stays as it was before this call.
    if (autoDownload) {
        prepareResources(url, expectedZipMd5)
    }
}
