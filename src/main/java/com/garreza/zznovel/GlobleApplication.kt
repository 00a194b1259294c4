/*
 * Sets up process-wide services when the app process starts. It stores itself as a global
 * instance, checks Google Play Services, and registers notification channels on Android O and
 * later. It then starts activity tracking, file downloads, the TradPlus ad SDK with a custom
 * segment map, the saved UI language, SensorsData analytics and TikTok tracking. On first launch
 * it also opens an install-referrer connection. The companion holds shared state that other code
 * reads, and `getStringFromTopActivity` resolves strings through the newest live tracked activity,
 * falling back to the application.
 */
package com.garreza.zznovel

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.garreza.zznovel.helper.ActivityTracker
import com.garreza.zznovel.helper.CommonUtils
import com.garreza.zznovel.helper.PrefsHolder
import com.garreza.zznovel.helper.ReferrerTracker
import com.liulishuo.filedownloader.FileDownloader
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tiktok.TikTokBusinessSdk
import com.tradplus.ads.base.util.SegmentUtils
import com.tradplus.ads.open.TradPlusSdk

import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.HashMap
import java.util.WeakHashMap

import device.DeviceInfo

import com.android.installreferrer.api.InstallReferrerClient

class GlobleApplication : MultiDexApplication() {
    init {
        WeakHashMap<Int, String>()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // This is assigned first because `instance` is `lateinit` and reading it earlier throws;
        // `getStringFromTopActivity` falls back to it.
        instance = this

        // `runCatching` keeps a missing Play Services library or a runtime error from crashing
        // startup: the stack trace is printed and `getOrDefault` leaves `gmsAvailable` false.
        val gmsCheckResult = runCatching {
            val gApi = com.google.android.gms.common.GoogleApiAvailability.getInstance()
            val result = gApi.isGooglePlayServicesAvailable(this)
            if (result != com.google.android.gms.common.ConnectionResult.SUCCESS) {
                android.util.Log.w("GMS_CHECK", "Google Play Services not available. Result code: $result")
            } else {
                android.util.Log.d("GMS_CHECK", "Google Play Services is available.")
            }
            result == com.google.android.gms.common.ConnectionResult.SUCCESS
        }
        gmsCheckResult.exceptionOrNull()?.printStackTrace()
        gmsAvailable = gmsCheckResult.getOrDefault(false)
        // Notification channels exist only from API 26, so older devices skip this whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?

            CompatUtils.noop()
            // The save and TTS channels are made silent inside `also`, with lights, vibration and
            // sound turned off, before they are registered.
            val saveChannel = CompatUtils.createSaveChannel(getString(R.string.saved)).also {
                channel ->
                CompatUtils.disableChannelLights(channel)
                CompatUtils.disableChannelVibration(channel)
                CompatUtils.clearChannelSound(channel) }

            CompatUtils.noop()
            val ttsChannel = CompatUtils.createTtsNowChannel(getString(R.string.tts_reading)).also {
                channel ->
                CompatUtils.disableChannelLights(channel)
                CompatUtils.disableChannelVibration(channel)
                CompatUtils.clearChannelSound(channel) }

            // The push channel keeps default importance and sound; notifications meant for it must
            // use this exact id.
            val pushChannel = NotificationChannel("fcm_push_channel", getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT)
            // `nm` is nullable, so if the service lookup yields null no channel is created and
            // nothing fails.
            nm?.createNotificationChannels(Arrays.asList(saveChannel, ttsChannel, pushChannel))
        }
        // `ActivityTracker` fills `activityRefs`, which `getStringFromTopActivity` walks.
        registerActivityLifecycleCallbacks(ActivityTracker)
        FileDownloader.setup(this)

        // The segment map is filled before `initSdk` so the ad SDK sees it at init; `channel` is
        // added only when the stored referrer is non-empty.
        val customMap = HashMap<String,String>()
        customMap.put("user_id",DeviceInfo.getUserId())

        val channel = AppLocalSet.getInstallReferrer()
        if (!TextUtils.isEmpty(channel)){
            customMap.put("channel",channel)
        }
        SegmentUtils.initCustomMap(customMap)
        // The init listener is set before `initSdk` so the init result reaches it.
        TradPlusSdk.setTradPlusInitListener(TradPlusInitHandler(this))
        TradPlusSdk.initSdk(this, getString(R.string.my_ad_unit_id))

        // The language comes from the `YUYAN` pref with `zh_tw` as default; the elvis also covers
        // `getString` returning null.
        CommonUtils.setLanguage(this, (PrefsHolder.getInstance().prefs as SharedPreferences).getString("YUYAN","zh_tw") ?: "zh_tw")

        val sensorsDataAPI = SAConfigOptions("https://track.reader-app.example/api/logs")
        sensorsDataAPI.setAutoTrackEventType(3)
        sensorsDataAPI.enableLog(false);
        sensorsDataAPI.enableEncrypt(true);
        SensorsDataAPI.startWithConfigOptions(this, sensorsDataAPI)

        TikTokBusinessSdk.initializeSdk(
            TikTokBusinessSdk.TTConfig(this)
                .setAppId(getString(R.string.tiktok_app_id))
                .setTTAppId(getString(R.string.tiktok_id)),
            TikTokInitCallback()
        )
        TikTokBusinessSdk.startTrack()

        // The referrer is requested only while `AppInstallReferrerInitTime` is still 0. The client
        // is built once and reused, a connection is started only if it is not ready, and
        // `ReferrerTracker.taskQueue` gets its callbacks.
        if((PrefsHolder.getInstance().prefs as SharedPreferences).getLong("AppInstallReferrerInitTime",0) == 0L){
            if (ReferrerTracker.referrerClient == null) {
                ReferrerTracker.referrerClient = InstallReferrerClient.newBuilder(this).build()
            }
            ReferrerTracker.referrerClient?.let {
                if (!it.isReady()){
                    it.startConnection(ReferrerTracker.taskQueue)
                }
            }
        }
    }

    companion object {
        lateinit var instance: GlobleApplication
        /**
         * This stays false until `onCreate` finishes the Play Services check, and also if that
         * check throws.
         */
        var gmsAvailable = false
        @JvmField
        var registerFlag = false
        @JvmStatic
        fun getStringFromTopActivity(rid: Int): String {
            val activityRefs = ActivityTracker.activityRefs
            var context: Context? = null
            // first live activity; stale references are dropped on the way
            if (!activityRefs.isEmpty()) {
                val iterator = activityRefs.iterator()
                while (iterator.hasNext()) {
                    val activity = (iterator.next() as WeakReference<*>).get() as Activity?
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        context = activity
                        break
                    }
                    iterator.remove()
                }
            }

            val topActivity = context ?: instance
            return topActivity.resources.getString(rid)
        }
    }
}
