/*
 * Uploads the push token through uploadTokenIfNeeded. It prefers the token saved under
 * pref_fcm_token and asks FirebaseMessaging for one only when none is saved.
 */
package com.garreza.zznovel.fcm

import android.content.SharedPreferences
import com.garreza.zznovel.helper.PrefsHolder
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun CloudTokenKeeper.checkAndUploadToken(api: CloudApi) {
    // Prefer the token already saved in preferences
    val savedToken = (PrefsHolder.getInstance().preferences as SharedPreferences)
        .getString("pref_fcm_token", null)
    // A null or empty saved value falls through to a fresh fetch.
    if (!savedToken.isNullOrEmpty()) {
        uploadTokenIfNeeded(api, savedToken)
        return
    }

    // Any exception from the fetch ends the call quietly, so nothing is uploaded.
    val token = try {
        getTokenAsync()
    } catch (e: Exception) {
        // Ignore
        return
    }
    uploadTokenIfNeeded(api, token)
}

private suspend fun CloudTokenKeeper.getTokenAsync(): String = withContext(Dispatchers.IO) {
    // Bridges the Firebase task listeners into a suspending result; on failure the task's
    // exception is rethrown to the caller.
    suspendCancellableCoroutine<String> { cont ->
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            cont.resume(it)
        }.addOnFailureListener {
            cont.resumeWithException(it)
        }
    }
}
