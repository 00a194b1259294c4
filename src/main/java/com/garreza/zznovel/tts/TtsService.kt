/*
 * Runs book read-aloud as a started foreground service: action intents reach onStartCommand, and
 * media-button key codes arrive over EventBus. Both are routed to a lazily built TtsSynthesizer.
 * The synthesizer reports back through the TtsCallback methods below, which re-emit each report on
 * TtsEventBus through the coroutine scope and refresh the notification. The service owns one
 * custom notification, id 10000, showing book name, play state, cover and sleep-timer text, and
 * updateNotification merges rebuilds into at most one per 500 ms. onCreate must run first because
 * it posts the foreground notification, registers receivers and EventBus, and builds the
 * media-session state kept in CommonUtil; onDestroy tears all of it down.
 */
package com.garreza.zznovel.tts

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RemoteControlClient
import android.os.Build
import android.os.IBinder
import android.view.KeyEvent
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

import analytics.AnalyticsHelper
import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.TtsConfig
import com.garreza.zznovel.books.Book
import com.garreza.zznovel.helper.CommonUtil
import com.garreza.zznovel.helper.`PhoneStateUtil$registerMediaSession$2`
import com.garreza.zznovel.helper.PrefsUtil
import com.garreza.zznovel.helper.SoundPlayer
import com.garreza.zznovel.view.activity.ZhuActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.qq.wx.offlinevoice.synthesizer.Level
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.SynthesisMode
import com.qq.wx.offlinevoice.synthesizer.TtsCallback
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import com.qq.wx.offlinevoice.synthesizer.TtsStrategy
import com.qq.wx.offlinevoice.synthesizer.TtsSynthesizer
import com.zhuxshah.mszlhdgwa.R
import event.MessageEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TtsService : Service(), TtsCallback {

    /**
     * SupervisorJob keeps one failed child from cancelling the others. With no dispatcher given,
     * blocks launched by execute run on Dispatchers.Default. onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Sleep-timer countdown loop; each setTimer call cancels and replaces it.
     */
    private var timerJob: kotlinx.coroutines.Job? = null
    /**
     * Pending 30-second preload check; each preloadIfNeeded call replaces it, so only the most
     * recent start or resume counts.
     */
    private var preloadJob: kotlinx.coroutines.Job? = null
    /**
     * Book from the latest START intent. While it is null updateNotification builds nothing, and
     * the analytics calls send an empty book id.
     */
    var books: Book? = null
    /**
     * Assigned in onCreate before any onStartCommand can read it; updateNotification later
     * replaces it with the custom layout.
     */
    private lateinit var notification: Notification
    private var notificationShown = false // 标记通知是否已显示
    private val notificationManager by lazy { NotificationManagerCompat.from(this) }
    /**
     * Cleared whenever the cover URL changes; while null the notification shows ic_default_cover.
     */
    var coverBitmap: Bitmap? = null
    /**
     * "00:00" doubles as the "no timer" marker: updateNotification hides the timer view when it
     * sees exactly this text.
     */
    private var timerText: String = "00:00"
    private var timerState: TimerState = TimerState(0L, 0L)
    /**
     * Built on first access, so speaker, speed and strategy are read from TtsConfig and prefs at
     * that moment. ONLINE_PREFERRED needs both the TTS_ONLINE_Available pref (default true) and
     * TtsConfig.isOnlineTtsAllowed(). For example, pref true but not allowed gives OFFLINE_ONLY.
     */
    private val tts: TtsSynthesizer by lazy {
        val voice = TtsConfig.getCurrentSpeaker()
        TtsSynthesizer(this@TtsService, voice, this@TtsService).also {
            it.setSpeed(TtsConfig.getSpeed())
            // 线上优先 + 开关开启时设为 ONLINE_PREFERRED
            val useOnline = (PrefsUtil.getInstance(GlobleApplication.context).prefs as SharedPreferences)
                .getBoolean("TTS_ONLINE_Available", true) && TtsConfig.isOnlineTtsAllowed()
            it.setStrategy(
                if (useOnline) TtsStrategy.ONLINE_PREFERRED
                else TtsStrategy.OFFLINE_ONLY
            )
        }
    }
    /**
     * True while a deferred notification rebuild is queued, so bursts of calls schedule it only
     * once.
     */
    private var updatePending = false
    private var updateNotificationJob: kotlinx.coroutines.Job? = null
    /**
     * Uptime of the last real rebuild; compared against updateIntervalMs to decide whether a call
     * is too soon.
     */
    private var lastUpdateTime: Long = 0L
    private val updateIntervalMs: Long = 500L
    /**
     * Last synthesis mode seen by onSentenceStart. It stays null until the first sentence, so the
     * first sentence records a mode without logging a change.
     */
    private var synthesisMode: SynthesisMode? = null

    // 注册广播接收器
    private val updateReceiver = object : BroadcastReceiver() {
        // Lets other parts of the app force a notification refresh by broadcasting this action; it
        // is registered as not exported in onCreate.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.zhuxshah.mszlhdgwa.action.UPDATE_NOTIFICATION") {
                updateNotification()
            }
        }
    }

    // 单独提取 IntentFilter
    private val receiverFilter = IntentFilter().apply {
        addAction("com.zhuxshah.mszlhdgwa.action.UPDATE_NOTIFICATION")
    }

    private val playbackState: TtsPlaybackState = TtsPlaybackState.IDLE

    override fun onCreate() {
        super.onCreate()
        // Plain placeholder on the "ttsnow" channel, needed because the service must post a
        // notification as soon as it goes foreground. It shares id 10000 with the custom
        // notification, so the first updateNotification replaces it in place.
        notification = NotificationCompat.Builder(this, "ttsnow")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_launcher
                )
            )
            .setOngoing(false)
            .setContentTitle(getString(R.string.ttstitle))
            .setContentText(getString(R.string.ttstitle))
            .also { it.setVisibility(NotificationCompat.VISIBILITY_PUBLIC) }
            .build()
        // Enters the foreground immediately on creation; onStartCommand repeats this for every
        // start request.
        CommonUtil.startForegroundCompat(this, 10000, notification)

        // 使用统一的 IntentFilter 和兼容注册方法
        ContextCompat.registerReceiver(
            this,
            updateReceiver,
            receiverFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Needed for onMediaKeyEvent to receive MessageEvent posts; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // 初始化全局 MediaSession 和 ComponentName
        val appContext = this.applicationContext
        // Drops any session left by an earlier service instance before a new one is created and
        // stored in CommonUtil.
        com.garreza.zznovel.helper.CommonUtil.releaseMediaSession(appContext)

        // 发送 MEDIA_BUTTON 广播到 MediaActionReceiver
        if (com.garreza.zznovel.helper.CommonUtil.mediaButtonComponent == null) {
            com.garreza.zznovel.helper.CommonUtil.mediaButtonComponent = ComponentName(
                appContext,
                com.garreza.zznovel.service.MediaActionReceiver::class.java.name
            )
        }
        val intent = Intent(appContext, com.garreza.zznovel.service.MediaActionReceiver::class.java)
        intent.action = Intent.ACTION_MEDIA_BUTTON
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // only there.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // Stored in CommonUtil so that releaseMediaSession, here and in onDestroy, can reach the
        // same session.
        com.garreza.zznovel.helper.CommonUtil.mediaSession = android.support.v4.media.session.u(
            appContext,
            com.garreza.zznovel.helper.CommonUtil.mediaButtonComponent,
            pendingIntent
        )
        com.garreza.zznovel.helper.CommonUtil.mediaSession?.b(com.garreza.zznovel.helper.MediaSessionCallback(appContext))
        com.garreza.zznovel.helper.CommonUtil.mediaSession?.let { session ->
            session.a.a.setMediaButtonReceiver(pendingIntent)
        }
        com.garreza.zznovel.helper.CommonUtil.mediaSession?.let { session ->
            session.a.a.setActive(true)
            // 已注册的激活监听器类型不受支持
            val listeners = session.c.iterator()
            if (listeners.hasNext()) {
                listeners.next()
                throw ClassCastException()
            }
        }
        // 耳机拔出（AUDIO_BECOMING_NOISY）接收器
        com.garreza.zznovel.helper.CommonUtil.noisyReceiver = `PhoneStateUtil$registerMediaSession$2`()
        // Android 8.0 以下，注册 RemoteControlClient
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The AudioManager is cached in CommonUtil and fetched only on first use.
            if (com.garreza.zznovel.helper.CommonUtil.audioManager == null) {
                com.garreza.zznovel.helper.CommonUtil.audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            com.garreza.zznovel.helper.CommonUtil.audioManager?.registerMediaButtonEventReceiver(com.garreza.zznovel.helper.CommonUtil.mediaButtonComponent)

            val remoteControlClient = RemoteControlClient(pendingIntent)
            // Advertises previous, play, play/pause, pause, next and rating keys to the legacy
            // remote-control API.
            remoteControlClient.setTransportControlFlags(
                RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS or
                        RemoteControlClient.FLAG_KEY_MEDIA_PLAY or
                        RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE or
                        RemoteControlClient.FLAG_KEY_MEDIA_PAUSE or
                        RemoteControlClient.FLAG_KEY_MEDIA_NEXT or
                        RemoteControlClient.FLAG_KEY_MEDIA_RATING
            )
            com.garreza.zznovel.helper.CommonUtil.audioManager?.registerRemoteControlClient(remoteControlClient)
        }
        // 监听 AUDIO_BECOMING_NOISY
        val noisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        // Registered on the application context with the receiver stored in CommonUtil, so its
        // lifetime is tied to that shared state rather than to this service object.
        ContextCompat.registerReceiver(
            appContext,
            com.garreza.zznovel.helper.CommonUtil.noisyReceiver,
            noisyFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Delivered on the main thread, so tts calls from key handling run on the same thread as the
     * timer loop and notification updates. Only events tagged media_bt_change are acted on; their
     * value carries the key code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaKeyEvent(ev: MessageEvent) {
        if ("media_bt_change".equals(ev.tag)) {
            handleKeyEvent(ev.value)
        }
    }

    /**
     * NEXT and PREVIOUS do not touch the synthesizer; they broadcast CHAPTER_GO with p1 set to 1
     * for forward and 0 for back. Play/pause and headset-hook toggle playback, PLAY only resumes,
     * PAUSE and STOP both pause, and any other key code is ignored.
     */
    private fun handleKeyEvent(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                val intent = Intent("com.garreza.zznovel.action.CHAPTER_GO")
                intent.putExtra("p1", 1)
                sendBroadcast(intent)
            }

            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                val intent = Intent("com.garreza.zznovel.action.CHAPTER_GO")
                intent.putExtra("p1", 0)
                sendBroadcast(intent)
            }

            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                if (isPlaying()) {
                    tts.pause()
                } else {
                    resumeIfNeeded()
                }
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                resumeIfNeeded()
            }

            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_STOP -> {
                tts.pause()
            }
        }
    }

    /**
     * Fire-and-forget launch on the service scope, used to call the suspending TtsEventBus.emit
     * from non-suspending callbacks.
     */
    private fun execute(block: suspend () -> Unit) {
        scope.launch { block() }
    }

    private fun handleCallState(state: Int) {
    }

    private fun registerPhoneStateListener() {
    }

    /**
     * Reads the current value of the synthesizer's isPlaying holder; every play/pause decision in
     * this service goes through it.
     */
    private fun isPlaying(): Boolean {
        return tts.isPlaying.value
    }

    /**
     * A null or empty URL returns at once, leaving coverBitmap null so the default cover is shown.
     * Otherwise the image is center-cropped with 4 dp rounded corners and handed to CoverTarget.
     */
    private fun loadBookCover(coverUrl: String?) {
        if (coverUrl.isNullOrEmpty()) return
        Glide.with(this)
            .asBitmap()
            .load(coverUrl)
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(CommonUtil.dp2px(4))
                    )
            )
            .into(CoverTarget(this, 0))
    }

    /**
     * Debounced: a resume at 0 s and a pause at 10 s, followed by another resume at 20 s, cancels
     * the first wait. The PRELOAD_DATA broadcast then goes out at 50 s only if playback is still
     * running.
     */
    private fun preloadIfNeeded() {
        // 取消之前的预加载任务（如果有）
        preloadJob?.cancel()

        preloadJob = scope.launch {
            delay(30_000) // 等待30秒
            if (tts.isPlaying.value) { // 确认仍在播放
                android.util.Log.d("TtsService", "预加载后10章内容")
                // 发送预加载广播
                val intent = android.content.Intent("com.garreza.zznovel.action.PRELOAD_DATA")
                sendBroadcast(intent)
            } else {
                android.util.Log.d("TtsService", "预加载取消，TTS未播放")
            }
        }
    }

    /**
     * The guard stops a repeated resume while already playing from restarting the 30-second
     * preload wait.
     */
    private fun resumeIfNeeded() {
        if (!tts.isPlaying.value) {
            tts?.resume()
            //当 TTS 播放状态从暂停变为播放时，判断是否预加载
            preloadIfNeeded()
        }
    }

    /**
     * Foreground is re-entered on every start request. A null intent only does that and runs no
     * command. START_NOT_STICKY means the system will not recreate the service after killing it.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        CommonUtil.startForegroundCompat(this, 10000, notification)
        intent?.let {
            executeCommand(it)
            updateNotification()
        }
        return START_NOT_STICKY
    }

    /**
     * Called when the system's foreground-service time limit expires; the service stops itself
     * rather than keep running past it.
     */
    override fun onTimeout(
        startId: Int,
        fgsType: Int,
    ) {
        super.onTimeout(startId, fgsType)
        android.util.Log.d("TtsService", "onTimeout startId:$startId fgsType:$fgsType")
        stopSelf()
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        android.util.Log.d("TtsService", "onTimeout startId:$startId")
        stopSelf()
    }

    /**
     * Dispatches on the intent action; unknown actions fall through and do nothing.
     */
    private fun executeCommand(intent: Intent) {
        when (intent.action) {
            "com.zhuxshah.mszlhdgwa.action.START" -> {
                // With empty text nothing is spoken, but the book and cover below are still
                // updated.
                val text = intent.getStringExtra("text") ?: ""
                val position = intent.getIntExtra("beginIndex", 0)
                val newBooks = intent.getParcelableExtra<Book>("book")
                if (text.isNotEmpty()) {
                    tts.speak(text, position, false)
                    //当第一次开始播放时，
                    preloadIfNeeded()
                }
                // 只有当之前没有书，或者书变了，才更新封面
                if (books?.cover != newBooks?.cover) {
                    coverBitmap = null
                    loadBookCover(newBooks?.cover)
                }
                books = newBooks
            }

            "com.zhuxshah.mszlhdgwa.action.RESUME" -> resumeIfNeeded()
            "com.zhuxshah.mszlhdgwa.action.PAUSE" -> tts?.pause()
            "com.zhuxshah.mszlhdgwa.action.STOP" -> tts?.stop()
            "com.zhuxshah.mszlhdgwa.action.SEEK_TO" -> {
                // Defaults to -1, so an intent without a position is ignored.
                val position = intent.getIntExtra("position", -1)
                if (position >= 0) {
                    tts.seekToSentence(position)
                }
            }

            "com.zhuxshah.mszlhdgwa.action.CHANGE_SPEED" -> {
                // A missing or non-positive speed is ignored, but the resume below still runs.
                val newSpeed = intent.getFloatExtra("speed", -1f)
                if (newSpeed > 0) {
                    tts.setSpeed(newSpeed)
                }
                // 保持播放状态
                if (!tts.isPlaying.value) resumeIfNeeded()
            }

            "com.zhuxshah.mszlhdgwa.action.CHANGE_SPEAKER" -> {
                val speakerName = intent.getStringExtra("speakerName")
                // An unrecognized speaker name yields null and the command does nothing.
                val speaker = Speaker.fromModelName(speakerName)
                if (speaker != null) {
                    // 只更换发音人，不重新播放
                    tts.setVoice(speaker)
                    // 保持播放状态
                    if (!tts.isPlaying.value) resumeIfNeeded()
                }
            }

            "com.zhuxshah.mszlhdgwa.action.UPDATE_STRATEGY" -> {
                // 线上开关变化：即时切换 strategy
                val useOnline = (PrefsUtil.getInstance(GlobleApplication.context).prefs as SharedPreferences)
                    .getBoolean("TTS_ONLINE_Available", true) && TtsConfig.isOnlineTtsAllowed()
                tts.setStrategy(
                    if (useOnline) TtsStrategy.ONLINE_PREFERRED
                    else TtsStrategy.OFFLINE_ONLY
                )
                // 保持播放状态
                if (!tts.isPlaying.value) resumeIfNeeded()
            }

            "com.zhuxshah.mszlhdgwa.action.EXIT" -> {
                // 发送退出事件
                execute {
                    TtsEventBus.emit(ServiceEvent(ExitCommand))
                }
                ServiceCompat.stopForeground(
                    this,
                    Service.STOP_FOREGROUND_REMOVE
                )
                stopSelf()
            }

            "com.zhuxshah.mszlhdgwa.action.SET_TIMER" -> {
                // A missing duration defaults to 0, which setTimer treats as cancelling the timer.
                val duration = intent.getLongExtra("duration", 0L)
                setTimer(duration)
            }

            "com.zhuxshah.mszlhdgwa.action.TOGGLE" -> {
                // Only taps from the notification button set this extra. For them, the analytics
                // value reflects the state before the toggle: "pause" is logged when playback was
                // running.
                val fromNotification = intent.getBooleanExtra("fromNotification", false)
                if (fromNotification) {
                    // 发广播，通知播放切换
                    val toggleIntent = Intent("com.garreza.zznovel.action.NOTIFICATION_TOGGLE_PLAY")
                    sendBroadcast(toggleIntent)
                    AnalyticsHelper.logEventWithParam("notif_voice_click", "tran", if (isPlaying()) "pause" else "play")
                }
                if (isPlaying()) {
                    tts?.pause()
                } else {
                    resumeIfNeeded()
                }
            }
        }
    }

    /**
     * Counts down only while playing, so pausing freezes the remaining time. For example, 60000 ms
     * emits 60000 at once, then 59000 one playing second later. At zero the loop pauses speech,
     * resets the state, plays the finish sound and ends. A duration of 0 or less just clears the
     * timer state and text.
     */
    private fun setTimer(duration: Long) {
        android.util.Log.d("TtsService", "设置定时器，时长：$duration ms")
        // 取消旧的定时任务
        timerJob?.cancel()
        if (duration <= 0) {
            timerState = TimerState(0L, 0L)
            timerText = "00:00"
            updateNotification()
            execute {
                TtsEventBus.emit(TimerEvent(timerState))
            }
            return
        }

        var remaining = duration
        timerState = TimerState(duration, duration)
        timerText = timerState.toTimeText()
        updateNotification()
        execute {
            TtsEventBus.emit(TimerEvent(timerState))
        }
        // Runs on Main, the thread onMediaKeyEvent and the deferred notification refresh also use,
        // so timerState, timerText and the tts calls are handled from one thread.
        timerJob = scope.launch(Dispatchers.Main) {
            // The first decrement comes one full second after the timer is set.
            delay(1000)
            while (true) {
                // 只在播放时减少
                if (tts.isPlaying.value) {
                    remaining -= 1000
                    timerState = TimerState(timerState.totalMillis, remaining)
                    timerText = timerState.toTimeText()
                    updateNotification()
                    execute {
                        TtsEventBus.emit(TimerEvent(timerState))
                    }
                    // The check uses <= 0 because durations need not be whole seconds. For
                    // example, 2500 ms goes 1500, 500, -500 and stops on the third playing tick.
                    if (remaining <= 0) {
                        //定时器结束时暂停播放
                        tts.pause()
                        timerState = TimerState(0L, 0L)
                        execute {
                            TtsEventBus.emit(TimerEvent(timerState))
                        }
                        // 定时结束提示音
                        try {
                            val player = SoundPlayer.player
                            // The finish sound starts only when no other shared SoundPlayer sound
                            // is currently playing.
                            if (player == null || !player.isPlaying) {
                                val finishedPlayer = MediaPlayer.create(this@TtsService, R.raw.countdown_finished)
                                SoundPlayer.player = finishedPlayer
                                finishedPlayer?.start()
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                        break
                    }
                }
                delay(1000)
            }
        }
    }

    /**
     * Does nothing when notifications are disabled or no book is set. Calls within 500 ms of the
     * last rebuild are folded into one deferred call. For example, last rebuild at 1000 and a call
     * at 1200 schedule a rerun for 1500. A call at 1300 while that is pending just returns, and
     * the rerun then reads the latest state.
     */
    @SuppressLint("MissingPermission")
    fun updateNotification() {
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        CommonUtil.log("听书通知栏更新 pause:$playbackState 权限开启:${enabled}")
        if (enabled) {
            // 合并 500ms 内的频繁更新
            val currentTime = android.os.SystemClock.uptimeMillis()
            // uptimeMillis is monotonic, so wall-clock changes cannot break the interval check.
            if (currentTime - lastUpdateTime < updateIntervalMs) {
                if (!updatePending) {
                    updatePending = true
                    // 取消旧的通知更新任务
                    val delayTime = updateIntervalMs - (currentTime - lastUpdateTime)
                    updateNotificationJob?.cancel()
                    updateNotificationJob = scope.launch(Dispatchers.Main) {
                        delay(delayTime)
                        updatePending = false
                        updateNotification() // 重新调用更新
                    }
                }
                return
            }
            lastUpdateTime = currentTime
            books?.let { books ->
                val currentTimerText = timerText
                val remoteViews = RemoteViews(packageName, R.layout.tts_notifi).apply {
                    setTextViewText(
                        R.id.ttscontent,
                        com.facebook.appevents.g.g(books.bookName)
                    )
                    setTextViewText(
                        R.id.ttsTitle, getString(
                            if (isPlaying()) R.string.ttsdoing else R.string.ttsstay
                        )
                    )
                    setTextViewText(R.id.ttstime, currentTimerText)
                    setViewVisibility(
                        R.id.ttstime,
                        if (currentTimerText == "00:00") View.GONE else View.VISIBLE
                    )
                    setImageViewResource(
                        R.id.pause,
                        if (isPlaying()) R.mipmap.ic_tts_smallpause else R.mipmap.ic_tts_smallplay
                    )
                    if (coverBitmap != null) {
                        setImageViewBitmap(R.id.ttscover, coverBitmap)
                    } else {
                        setImageViewResource(R.id.ttscover, R.mipmap.ic_default_cover)
                    }
                }

                // 创建切换播放的Intent
                val toggleIntent = Intent(this, TtsService::class.java).apply {
                    action = "com.zhuxshah.mszlhdgwa.action.TOGGLE"
                    putExtra("fromNotification", true)
                }
                // Request codes 1000 and 1001 keep the toggle and click PendingIntents distinct;
                // FLAG_UPDATE_CURRENT refreshes their extras.
                val togglePendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getService(
                        this, 1000, toggleIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    PendingIntent.getService(
                        this, 1000, toggleIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                remoteViews.setOnClickPendingIntent(R.id.pause, togglePendingIntent)

                // 创建点击通知栏的Intent
                val clickIntent = Intent(this, ZhuActivity::class.java).apply {
                    // Brings an existing ZhuActivity instance forward instead of stacking a new
                    // one.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("NOTIFICATION_FROM", true)
                }
                val clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        this, 1001, clickIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    PendingIntent.getActivity(
                        this, 1001, clickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // setOnlyAlertOnce keeps the frequent rebuilds from repeating sound or vibration;
                // setOngoing keeps the notification from being swiped away.
                val builder = NotificationCompat.Builder(this, "ttsnow")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContent(remoteViews)
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setContentIntent(clickPendingIntent) // 设置点击通知栏的跳转

                notification = builder.build()

                // Reuses the foreground id 10000, so this replaces the placeholder rather than
                // adding a second notification.
                notificationManager.notify(10000, notification)

                // 通知栏显示事件：每次启动 TtsService 仅触发一次
                if (!notificationShown) {
                    notificationShown = true
                    AnalyticsHelper.logEvent("notif_voice_show")
                }
            }
        }
    }

    private fun unregisterPhoneStateListener() {
    }

    /**
     * Teardown order: jobs are cancelled, the notification and foreground state are removed, then
     * the receiver, media session and EventBus registration are released. The synthesizer is
     * released inside runCatching so a failure there cannot skip the remaining steps. The scope is
     * cancelled last.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelAllJobs()
        // 取消通知和前台服务
        notificationManager.cancel(10000)
        ServiceCompat.stopForeground(this,STOP_FOREGROUND_REMOVE)
        // 释放资源
        unregisterReceiver(updateReceiver)
        CommonUtil.releaseMediaSession(this)
        EventBus.getDefault().unregister(this)
        runCatching { tts?.release() }
        coverBitmap = null
        scope.cancel()
    }

    // 取消所有协程任务
    private fun cancelAllJobs() {
        timerJob?.cancel()
        preloadJob?.cancel()
        updateNotificationJob?.cancel()
    }

    /**
     * Start-only service; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    // TtsCallback 接口实现
    override fun onStateChanged(newState: TtsPlaybackState) {
        // The state event goes out on the background dispatcher, separately from the main-thread
        // notification refresh below.
        execute {
            TtsEventBus.emit(StateChangedEvent(newState))
        }
        // The notification refresh is posted to the main thread, where the timer and deferred
        // updates also call updateNotification.
        scope.launch(Dispatchers.Main) {
            updateNotification()
        }
    }

    override fun onSynthesisStart() {
        super.onSynthesisStart()
        execute {
            TtsEventBus.emit(SynthesisStartEvent)
        }
    }

    /**
     * The event name depends on the failing mode. cpid is currChar plus one as text; for example,
     * currChar 4 sends "5", and a null book sends "null".
     */
    override fun onSynthesisError(sentence: String?, mode: SynthesisMode, errorCode: Int?, errorMessage: String?) {
        super.onSynthesisError(sentence, mode, errorCode, errorMessage)
        if (mode == SynthesisMode.ONLINE) {
            AnalyticsHelper.logEventWithParams(
                "ydq_voice_fail_online", "error", "${errorCode}_${errorMessage}",
                "bookid", books?._id ?: "", "cpid", books?.currChar?.plus(1).toString(),
                "error_cont", sentence
            )
        } else {
            AnalyticsHelper.logEventWithParams(
                "ydq_voice_fail", "error", "${errorCode}_${errorMessage}",
                "bookid", books?._id ?: "", "cpid", books?.currChar?.plus(1).toString(),
                "error_cont", sentence
            )
        }
    }

    override fun onSynthesisComplete() {
        execute { TtsEventBus.emit(SynthesisCompleteEvent) }
    }

    /**
     * Logs a mode-change event only when the mode differs from the last recorded one and a
     * previous mode exists. When the check computed from the trimmed sentence returns true for an
     * ONLINE sentence, the new mode is neither logged nor recorded. A switch to ONLINE is reported
     * as local_online, any other switch as online_local.
     */
    override fun onSentenceStart(sentenceIndex: Int, sentence: String, totalSentences: Int, mode: SynthesisMode, startPos: Int, endPos: Int, triggerReason: String?) {
        CommonUtil.log("onSentenceStart index:$sentenceIndex sentence:$sentence")
        if (synthesisMode != mode) {
            val isQqSystemTimestamp = com.qq.wx.offlinevoice.synthesizer.s_2.a(
                com.qq.wx.offlinevoice.synthesizer.s_2.b(sentence.trim())
            )
            if (!isQqSystemTimestamp || mode != SynthesisMode.ONLINE) {
                if (synthesisMode != null) {
                    // 仅在播放中模式发生变更时再触发事件
                    val modeTo = if (mode == SynthesisMode.ONLINE) "local_online" else "online_local"
                    AnalyticsHelper.logEventWithParam("ydq_voice_mode_change", "tran", modeTo)

                }
                synthesisMode = mode
            }
        }
        execute {
            TtsEventBus.emit(SentenceStartEvent(sentenceIndex, sentence, totalSentences, mode, startPos, endPos, triggerReason))
        }
    }

    override fun onSentenceComplete(index: Int, sentence: String) {
        super.onSentenceComplete(index, sentence)
    }

    /**
     * Emitted on every progress report with no throttling, unlike the notification path.
     */
    override fun onSentenceProgressChanged(sentenceIndex: Int, sentence: String, progress: Int, char: String, startPos: Int, endPos: Int) {
        execute {
            TtsEventBus.emit(SentenceProgressEvent(sentenceIndex, sentence, progress, char, startPos, endPos))
        }
    }

    /**
     * Forwards the seek position so listeners can resync their view of the current sentence.
     */
    override fun onSeekComplete(sentenceIndex: Int, sentence: String, startPos: Int, endPos: Int) {
        super.onSeekComplete(sentenceIndex, sentence, startPos, endPos)
        execute {
            TtsEventBus.emit(SeekCompleteEvent(sentenceIndex, sentence, startPos, endPos))
        }
    }

    override fun onError(message: String) {
        super.onError(message)
    }

    /**
     * A null error means initialization succeeded and nothing happens. Otherwise InitFailedCommand
     * is emitted, the service stops itself from that coroutine, and the failure is logged as
     * tts_local_fail.
     */
    override fun onInitialized(error: Throwable?) {
        error?: return
        // 本地引擎初始化失败
        execute {
            TtsEventBus.emit(ServiceEvent(InitFailedCommand()))
            stopSelf()
        }
        AnalyticsHelper.logEventWithParams(
            "ydq_voice_fail", "error", "tts_local_fail",
            "bookid", books?._id ?: "", "cpid", books?.currChar?.plus(1).toString(),
            "error_cont", error.message
        )
    }

    override fun onResumed() {
        super.onResumed()
    }

    override fun onPaused() {
        super.onPaused()
    }

    override fun onLog(level: Level, message: String) {
        super.onLog(level, message)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
