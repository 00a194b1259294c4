/*
 * Declares the form POST that registers a device's push token, saves the token locally and uploads
 * it only when it differs from the last token uploaded successfully. SessionStore.register
 * launches token work on a background scope, and attach stores the application context.
 */
package com.garreza.zznovel.fcm

import android.content.Context
import android.content.SharedPreferences
import app.net.RetrofitProvider
import com.garreza.zznovel.helper.PrefsHolder
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The server call that registers this device's push token. */
interface CloudApi {
    @FormUrlEncoded
    @POST("api/push/token")
    suspend fun registerToken(@Field("dev_id") deviceId: String, @Field("token") token: String): ResponseBody
}

object CloudApiProvider {
    @JvmStatic
    fun create(): CloudApi = RetrofitProvider.buildRetrofit().create(CloudApi::class.java)
}

/**
 * Keeps the push token under pref_fcm_token and sends it to the server once per token; the last
 * token sent is kept under pref_fcm_token_sent.
 */
object CloudTokenKeeper {
    @JvmField
    val sessionStore = SessionStore()

    class SessionStore {
        // SupervisorJob keeps one failed launch from cancelling later ones; work runs on the IO
        // dispatcher.
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        var context: Context? = null

        fun attach(ctx: Context): SessionStore {
            // Keeps the application context so that an activity passed in is not held.
            context = ctx.applicationContext
            return this
        }

        fun register(api: CloudApi) {
            scope.launch { checkAndUploadToken(api) }
        }
    }

    @JvmStatic
    fun saveToken(token: String) {
        PrefsHolder.getInstance().putString("pref_fcm_token", token)
    }

    suspend fun uploadTokenIfNeeded(api: CloudApi, token: String) {
        if (token == (PrefsHolder.getInstance().prefs as SharedPreferences).getString("pref_fcm_token_sent", null)) return
        try {
            api.registerToken(DeviceInfo.getDeviceId(), token).close()
            // The sent token is recorded only after the call returns. A failure is printed and
            // leaves the key unchanged, so the next call retries.
            PrefsHolder.getInstance().putString("pref_fcm_token_sent", token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
