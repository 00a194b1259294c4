/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a custom notification with a
 * collapsed and an expanded view, with an optional cover image, then records a show event through
 * the Sensors Data SDK. It also stores and registers refreshed FCM tokens. onMessageReceived
 * merges the data and notification parts into one payload and parses it into a PushMessage. It
 * stops early when parsing yields null or notifications cannot be posted. The rest runs in a
 * coroutine on the NoticeDisplayHelper scope: load the cover, build a PendingIntent to
 * NoticeBridgeActivity carrying the raw data, fill both RemoteViews, post the notification, then
 * track it.
 */
package com.garreza.zznovel.fcm

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.garreza.zznovel.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import notice.FirebaseNoticeManager
import org.json.JSONObject
import kotlin.time.Duration.Companion.milliseconds

/**
 * FCM 推送服务
 */
class NovelNotifyService : FirebaseMessagingService() {

    /**
     * Holds the log tag shared by every Log call in this service.
     */
    private companion object {
        const val PUSH_TAG = "fbpush"
    }

    /**
     * 收到 FCM 消息时展示自定义通知
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Both the data map and the optional notification block feed the payload, so pushes sent
        // in either shape reach the parser.
        val payload = buildPayload(
            data = message.data,
            notification = message.notification
        )

        Log.d(
            PUSH_TAG,
            "onMessageReceived from=${message.from}, data=$payload"
        )

        // A null result means nothing usable was parsed, so the message is logged with its raw
        // data and dropped with no notification and no tracking event.
        val pushMessage = PushMessage.from(payload)
        if (pushMessage == null) {
            Log.d(PUSH_TAG, "ignore empty push data=${message.data}")
            return
        }

        try {
            val noticeHelper = NoticeDisplayHelper(this)

            val notificationManager = NotificationManagerCompat.from(this)
            // Notifications must be enabled for the app, and from Android 13 (TIRAMISU) the
            // POST_NOTIFICATIONS runtime permission must also be granted. On older versions only
            // the enabled flag is checked. When this fails, the method returns before any
            // coroutine starts.
            val canNotify =
                notificationManager.areNotificationsEnabled() &&
                        (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                                ContextCompat.checkSelfPermission(
                                    this,
                                    android.Manifest.permission.POST_NOTIFICATIONS
                                ) == PackageManager.PERMISSION_GRANTED)

            if (!canNotify) return

            // Everything below runs asynchronously, so onMessageReceived returns as soon as the
            // coroutine is launched.
            noticeHelper.scope.launch {
                // 封面加载整体限时 5 秒，超时或失败时不带封面
                val coverBitmap = withTimeoutOrNull(5_000.milliseconds) {
                    // Glide's submit().get() blocks, so the load runs on the IO dispatcher. A
                    // blank URL, any error caught by runCatching or the 5-second timeout all leave
                    // coverBitmap null.
                    runInterruptible(Dispatchers.IO) {
                        val url = pushMessage.imageUrl
                        if (url.isNullOrBlank()) return@runInterruptible null

                        runCatching {
                            val displayMetrics = noticeHelper.context.resources.displayMetrics
                            // Sizes are given in dp and converted with the screen density, so at
                            // density 3.0 the 5, 44 and 58 dp values become 15, 132 and 174
                            // pixels.
                            val cornerRadius = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics
                            ).toInt()
                            val targetWidth = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 44f, displayMetrics
                            ).toInt()
                            val targetHeight = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 58f, displayMetrics
                            ).toInt()

                            val original = Glide
                                .with(noticeHelper.context)
                                .asBitmap()
                                .load(url)
                                .override(targetWidth, targetHeight)
                                .transform(CenterCrop(), RoundedCorners(cornerRadius))
                                .submit()
                                .get()

                            noticeHelper.roundCorners(original, cornerRadius)
                        }.getOrNull()
                    }
                }

                // 点击交给 NoticeBridgeActivity 处理
                val bridgeIntent = Intent(noticeHelper.context, NoticeBridgeActivity::class.java)
                // Masking with 0x7FFFFFFF clears the sign bit so the id is never negative; for
                // example, a hash of -5 becomes 2147483643. The same value is used as the
                // PendingIntent request code and as the notify id, so a repeated push id replaces
                // its earlier notification.
                val notificationId = (pushMessage.id.hashCode() and 0x7FFFFFFF)

                // 在 Data Payload 基础上补齐 push_id
                val rawDataMap = pushMessage.data.toMutableMap()
                // When none of these keys is found, the message id is added under push_id so the
                // bridge activity still receives an identifier.
                val resolvedPushId = findFirstValue(rawDataMap, "push_id", "msg_id", "message_id")
                if (resolvedPushId == null) {
                    rawDataMap["push_id"] = pushMessage.id
                }
                // Every entry is copied as a string into a nested bundle that travels under the
                // push_raw_data key.
                val rawDataBundle = Bundle().apply {
                    rawDataMap.forEach { (k, v) -> putString(k, v) }
                }

                val extras = Bundle().apply {
                    putBundle("push_raw_data", rawDataBundle)
                    putInt("extra_notification_id", notificationId)
                }
                bridgeIntent.putExtras(extras)
                bridgeIntent.putExtra("extra_notification_id", notificationId)

                // FLAG_UPDATE_CURRENT swaps in the new extras when a PendingIntent with the same
                // request code already exists. FLAG_IMMUTABLE keeps the intent from being altered
                // by whoever fires it.
                val pendingIntent = PendingIntent.getActivity(
                    noticeHelper.context,
                    notificationId,
                    bridgeIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // A title that is blank after sanitizing is replaced by the default notice title
                // string.
                val rawTitle = pushMessage.title
                    .sanitize()
                    .ifBlank { noticeHelper.context.getString(R.string.default_notice_title).sanitize() }

                val rawBody = pushMessage.body.sanitize()

                // The collapsed view gets the title, body and cover, and uses a fixed image
                // resource when no cover loaded. The expanded view below repeats this setup.
                val smallView = RemoteViews(noticeHelper.context.packageName, R.layout.notice_push_small)
                smallView.setTextViewText(R.id.push_title, rawTitle)
                smallView.setTextViewText(R.id.push_body, rawBody)
                if (coverBitmap != null) {
                    smallView.setImageViewBitmap(R.id.push_cover, coverBitmap)
                } else {
                    smallView.setImageViewResource(R.id.push_cover, R.mipmap.ic_default_cover)
                }
                smallView.setOnClickPendingIntent(R.id.push_root, pendingIntent)

                val bigView = RemoteViews(noticeHelper.context.packageName, R.layout.notice_push_big)
                bigView.setTextViewText(R.id.push_title, rawTitle)
                bigView.setTextViewText(R.id.push_body, rawBody)
                if (coverBitmap != null) {
                    bigView.setImageViewBitmap(R.id.push_cover, coverBitmap)
                } else {
                    bigView.setImageViewResource(R.id.push_cover, R.mipmap.ic_default_cover)
                }
                // The expanded view also shows a subtitle, which falls back to the unified button
                // string when the push gives none. Both its root and the subtitle view fire the
                // same PendingIntent.
                val subtitle = pushMessage.subtitle
                    .sanitize()
                    .ifBlank { noticeHelper.context.getString(R.string.notice_unified_button).sanitize() }
                bigView.setTextViewText(R.id.push_subtitle, subtitle)
                bigView.setOnClickPendingIntent(R.id.push_root, pendingIntent)
                bigView.setOnClickPendingIntent(R.id.push_subtitle, pendingIntent)

                // The custom views control the look, while title and text are still set on the
                // builder. setAutoCancel removes the notification once it is tapped. On Android 8
                // and later it is shown only if a channel with this id exists.
                val builder =
                    NotificationCompat.Builder(noticeHelper.context, "fcm_push_channel")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(rawTitle)
                        .setContentText(rawBody)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setCustomContentView(smallView)
                        .setCustomBigContentView(bigView)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setShowWhen(false)

                // When the helper's manager is null, posting is skipped, yet the tracking below
                // still runs.
                noticeHelper.notificationManager?.notify(notificationId, builder.build())

                // 神策埋点
                val props = FirebaseNoticeManager.transform(
                    pushMessage.id,
                    rawTitle,
                    rawBody,
                    pushMessage.data
                )

                // The tracking properties are copied into the map from newPropertyMap, then
                // converted to a JSONObject for the notif_push_show event.
                val merged = newPropertyMap()
                merged.putAll(props)

                SensorsDataAPI.sharedInstance().track(
                    "notif_push_show",
                    JSONObject(merged)
                )
            }

        } catch (e: Exception) {
            // Only exceptions thrown before the coroutine is launched reach this handler; errors
            // inside the launched block are not caught here.
            Log.e(PUSH_TAG, "show push notification failed: ${e.message}")
        }
    }

    /**
     * 当设备的FCM Token刷新时触发
     * @param token 新的FCM Token
     */
    override fun onNewToken(token: String) {
        // The new token is saved in CloudTokenKeeper first. Then register is called, with a newly
        // created API client, on the result of attach(this).
        super.onNewToken(token)
        val loginStore = CloudTokenKeeper.sessionStore
        loginStore.attach(this)
        CloudTokenKeeper.saveToken(token)
        val api = CloudApiProvider.create()
        loginStore.attach(this).register(api)
    }

}
