package com.garreza.zznovel.fcm

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.garreza.zznovel.view.activity.IntroActivity
import com.garreza.zznovel.view.activity.MainActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * One push, read from its data map: a book push carries book_id (target "book"), any other opens
 * the home page. Title, body, subtitle and image come from the same map.
 */
class PushMessage(val id: String, val target: String, val bookId: String?, data: Map<String, String>?) {
    val data: Map<String, String> = data ?: emptyMap()
    val messageId: String get() = id
    val title: String? get() = data["title"]
    val body: String? get() = data["body"]
    val subtitle: String? get() = data["subtitle"]
    val imageUrl: String? get() = findFirstValue(data, "image_url", "image")
    val template: Map<String, String> get() = data

    companion object {
        /** Null when the map carries neither a text nor a book to open. */
        @JvmStatic
        fun from(map: Map<String, String>): PushMessage? {
            val bookId = map["book_id"]
            if (map["title"].isNullOrBlank() && map["body"].isNullOrBlank() && bookId.isNullOrBlank()) return null
            val id = findFirstValue(map, "push_id", "msg_id", "message_id") ?: "push_${System.currentTimeMillis()}"
            return PushMessage(id, if (bookId.isNullOrBlank()) "homepage" else "book", bookId, map)
        }
    }
}

/** The data map, with the notification block's title, body and image where the data has none. */
fun buildPayload(data: Map<String, String>, notification: RemoteMessage.Notification?): Map<String, String> {
    val payload = HashMap(data)
    notification?.title?.let { payload.putIfAbsent("title", it) }
    notification?.body?.let { payload.putIfAbsent("body", it) }
    notification?.imageUrl?.let { payload.putIfAbsent("image_url", it.toString()) }
    return payload
}

fun findFirstValue(map: Map<String, String>, vararg keys: String): String? =
    keys.firstNotNullOfOrNull { key -> map[key]?.takeIf { it.isNotBlank() } }

/** Trimmed text with line breaks turned into spaces; null gives "". */
fun String?.sanitize(): String = this?.replace(Regex("\\s+"), " ")?.trim() ?: ""

fun newPropertyMap(): MutableMap<String, Any?> = HashMap()

/** What a shown push needs: the context, a scope for its work and the notification manager. */
class NoticeDisplayHelper(ctx: Context) {
    val context: Context = ctx.applicationContext
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val notificationManager: NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    fun roundCorners(bitmap: Bitmap, radius: Int): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(out).drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        return out
    }
}

object PushMessageUtils {
    /** The push's data map carried under "push_raw_data", or null. */
    @JvmStatic
    fun extractFromIntent(intent: Intent?): Map<String, String>? {
        val bundle = intent?.getBundleExtra("push_raw_data") ?: return null
        return bundle.keySet().associateWith { bundle.getString(it) ?: "" }
    }

    /** Opens the push's book, or the home page. */
    @JvmStatic
    fun route(activity: Activity, message: PushMessage) {
        if (message.target == "book" && !message.bookId.isNullOrBlank()) {
            IntroActivity.launch(activity, message.bookId)
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }
}
