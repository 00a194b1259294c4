/*
 * Handles a tapped notification. It cancels the notification by its extra id, parses the payload,
 * sends a notif_push_click tracking event, passes a push message to h.l and then finishes. Both
 * onCreate and onNewIntent route the intent through handleIntent, so every launch follows this
 * same path.
 */
package com.garreza.zznovel.fcm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import notice.FirebaseNoticeManager
import org.json.JSONObject

/**
 * 通知点击桥接 Activity。
 * 
 * <p>作用：
 * <ul>
 *   <li>作为 PendingIntent 的中转目标，统一入口。</li>
 *   <li>处理埋点上报 (notif_push_click)。</li>
 *   <li>根据 Payload 跳转到目标页面。</li>
 *   <li>关闭通知栏通知 (如果是通知)。</li>
 * </ul>
 */
class NoticeBridgeActivity : Activity() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 处理启动时的 Intent
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 处理新的 Intent
        setIntent(intent)
        // setIntent runs first so that later reads of intent return this new intent rather than
        // the launch one.
        handleIntent(intent)
    }

    /**
     * 核心逻辑：解析 Intent -> 埋点上报 -> 页面分发 -> 清理。
     */
    fun handleIntent(intent: Intent?) {
        // 1. 关闭通知
        val notificationId = intent?.getIntExtra("extra_notification_id", -1) ?: -1
        // -1 marks a missing extra, so only intents that carry an id cancel a notification.
        if (notificationId != -1) {
             NotificationManagerCompat.from(this).cancel(notificationId)
        }

        // 2. 解析数据
        val rawMap = PushMessageUtils.extractFromIntent(intent)

        val pushMessage = rawMap?.let { PushMessage.from(it) }
        
        // 3. 上报埋点
        val trackData = pushMessage?.let {
            FirebaseNoticeManager.transform(it.messageId, it.title, it.body, it.template)
        } ?: FirebaseNoticeManager.transform("", "", "", rawMap)

        val properties = newPropertyMap()
        properties.putAll(trackData)
        
        SensorsDataAPI.sharedInstance().track("notif_push_click", JSONObject(properties))

        // 4. 执行跳转/启动
        if (pushMessage != null) {
            // Without a parsed message, a synthetic one with a timestamped fallback id and a
            // homepage target is passed instead, so h.l always receives a message.
            PushMessageUtils.route(this, pushMessage)
        } else {
            // 降级处理
            PushMessageUtils.route(
                this, 
                PushMessage("fallback_${System.currentTimeMillis()}", "homepage", null, null)
            )
        }

        // 5. 结束当前 Activity
        finish()
    }
}
