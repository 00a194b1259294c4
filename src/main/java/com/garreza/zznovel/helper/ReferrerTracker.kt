/*
 * Holds the install-referrer connection and a background handler thread for it, and extracts the
 * utm_source value from a referrer string.
 */
package com.garreza.zznovel.helper

import android.os.Handler
import android.os.HandlerThread
import com.android.installreferrer.api.InstallReferrerClient
import queue.TaskQueue

object ReferrerTracker {
    @JvmField
    var referrerClient: InstallReferrerClient? = null
    @JvmField
    var handlerThread: HandlerThread? = null
    @JvmField
    var reconnectCount = 0
    @JvmField
    var handler: Handler? = null
    /**
     * The handler is bound to the thread's looper, so work posted through it runs off the main
     * thread. An object's init block runs only once.
     */
    init {
        handlerThread = HandlerThread("InstallReferrerReconnectThread").apply { start() }
        handler = Handler(handlerThread!!.looper)
    }
    @JvmField
    val taskQueue = TaskQueue(10)
    /**
     * For example, "utm_source=abc&x=1" gives "abc". A string with no utm_source that starts with
     * "gclid=" gives "gg-ads". Anything else without utm_source gives null.
     */
    @JvmStatic
    fun parseUtmSource(referrer: String): String? {
        val idx = referrer.indexOf("utm_source=")
        if (idx == -1) return if (referrer.startsWith("gclid=")) "gg-ads" else null
        val start = idx + "utm_source=".length
        // With no later '&', the value runs to the end of the string.
        val end = referrer.indexOf('&', start).let { if (it == -1) referrer.length else it }
        return referrer.substring(start, end).replace("(not set)", "not_set")
    }
    @JvmStatic
    fun release() {
        try {
            referrerClient?.endConnection()
        } catch (t: Exception) {
            t.message
        }
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
        referrerClient = null
    }
}
