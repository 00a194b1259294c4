/*
 * Runs text-to-speech reading of a book as a foreground service. Commands arrive as intent actions
 * in onStartCommand, usually sent by the companion helpers, and headset keys arrive as EventBus
 * MediaButtonEvents. The paused field, the TtsSession static flags and the player's synthesizer
 * are kept in step by setPaused. Every state change is reflected through updateNotification. Two
 * TtsTimer runnables are posted on mainHandler: one for the sleep timer and one for progress.
 * onCreate must run first to start the foreground state and the media session, and onDestroy
 * removes every pending callback.
 */
package com.garreza.zznovel.ttsplay

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.RemoteControlClient
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.garreza.zznovel.R
import com.garreza.zznovel.books.Book
import com.garreza.zznovel.helper.CommonUtils
import com.garreza.zznovel.helper.HandlerUtils
import com.garreza.zznovel.helper.MediaButtonHandler
import com.garreza.zznovel.helper.PhoneStateReceiver
import com.garreza.zznovel.helper.PrefsHolder
import com.garreza.zznovel.service.MediaActionReceiver
import com.garreza.zznovel.view.activity.ZhuActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.appevents.g
import app.reader.config.ReaderSettings
import event.MediaButtonEvent
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import app.codeless.TaskRunnable
import app.reader.settings2.NotificationImageTarget
import app.reader.settings2.TtsSession
import app.reader.settings2.TtsStartTask
import app.reader.settings2.TtsTimer

class TTSService : Service() {
	/**
	 * Set by action_starttts and read whenever the notification is rebuilt.
	 */
	@JvmField
	var currentBook: Book? = null

	/**
	 * Nulled in onDestroy so that later posts made through ?. do nothing.
	 */
	@JvmField
	var mainHandler: Handler? = Handler(Looper.getMainLooper())

	/**
	 * Every command that touches speech checks this for null first, so commands sent before a
	 * session exists have no effect.
	 */
	@JvmField
	var player: TtsSession? = null

	/**
	 * -1 means no sleep timer. Otherwise it holds the chosen duration in milliseconds, and
	 * timerElapsed counts up toward it.
	 */
	@JvmField
	var timerEnd = -1L
	@JvmField
	var timerDuration: Long? = null
	@JvmField
	var timerElapsed = 0
	@JvmField
	val ttsSettings = ReaderSettings.getInstance()
	/**
	 * Rebuilt from scratch on each updateNotification call.
	 */
	lateinit var notificationViews: RemoteViews
	@JvmField
	var paused = false
	@JvmField
	var closeReceiver: CloseReceicer? = null
	/**
	 * Reset to 0 each time progressTick is restarted.
	 */
	@JvmField
	var tickCounter = 0
	@JvmField
	val updateInterval = TimeUnit.SECONDS.toMillis(30L)

	/**
	 * Both runnables are posted on mainHandler and are removed by value, so each is scheduled at
	 * most once at a time.
	 */
	@JvmField
	val timerTick = TtsTimer(this, 0)
	@JvmField
	val progressTick = TtsTimer(this, 1)

	override fun onBind(intent: Intent?): IBinder? = null

	/**
	 * Runs on the main thread. Each key updates paused before calling setPaused, so the field
	 * changes even when setPaused returns early for lack of a player.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun headsetEvent(mediaButtonEvent: MediaButtonEvent) {
		mediaButtonEvent.run {
			if ("media_bt_change" == action) {
				when (keyCode) {
					KeyEvent.KEYCODE_MEDIA_PLAY -> {
						paused = false
						setPaused(false)
					}
					KeyEvent.KEYCODE_HEADSETHOOK,
					KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
						// The hook key and the play/pause key both toggle the current state.
						paused = !paused
						setPaused(paused)
					}
					KeyEvent.KEYCODE_MEDIA_PAUSE -> {
						paused = true
						setPaused(true)
					}
					// Stop only pauses; it does not end the service.
					KeyEvent.KEYCODE_MEDIA_STOP -> {
						paused = true
						setPaused(true)
					}
					// Chapter skipping is delegated by broadcast: p1 is 1 for the next chapter and
					// 0 for the previous one.
					KeyEvent.KEYCODE_MEDIA_NEXT -> {
						sendBroadcast(Intent("action_chapter_go").apply {
							putExtra("p1", 1)
						})
					}
					KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
						sendBroadcast(Intent("action_chapter_go").apply {
							putExtra("p1", 0)
						})
					}
				}
			}
		}
	}

	override fun onCreate() {
		super.onCreate()
		// Registered here so that headsetEvent receives button events; this is undone at the start
		// of onDestroy.
		EventBus.getDefault().register(this)
		// The foreground notification is posted right away, as Android requires after a
		// foreground-service start. It uses id 10000 and the "ttsnow" channel.
		CommonUtils.startForegroundCompat(this, 10000,
			NotificationCompat.Builder(this, "ttsnow")
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
				.setOngoing(false)
				.setContentTitle(getString(R.string.ttstitle))
				.setContentText(getString(R.string.ttstitle))
				.build())

		if (closeReceiver == null) {
			closeReceiver = CloseReceicer()
			// the filter is built, but the receiver is not registered here
			IntentFilter()
		}

		val appContext = applicationContext
		// Any earlier media session is released before a new one is built.
		CommonUtils.releaseMediaSession(appContext)

		if (CommonUtils.mediaButtonReceiver == null) {
			CommonUtils.mediaButtonReceiver = ComponentName(appContext,
				MediaActionReceiver::class.java.name)
		}
		// On API 31 and later, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
		// added there.
		val pendingIntent = if (Build.VERSION.SDK_INT < 31) {
			PendingIntent.getBroadcast(appContext, 0, Intent(appContext,
				MediaActionReceiver::class.java).apply { action = Intent.ACTION_MEDIA_BUTTON }, PendingIntent.FLAG_UPDATE_CURRENT)
		} else {
			PendingIntent.getBroadcast(appContext, 0, Intent(appContext,
				MediaActionReceiver::class.java).apply { action = Intent.ACTION_MEDIA_BUTTON }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		}

		CommonUtils.mediaSession = MediaSessionCompat(appContext, "TTSService", CommonUtils.mediaButtonReceiver, pendingIntent)
		CommonUtils.mediaSession?.setCallback(MediaButtonHandler(appContext))

		if (CommonUtils.mediaSession != null) {
			CommonUtils.mediaSession?.setMediaButtonReceiver(pendingIntent)
		}
		CommonUtils.mediaSession?.isActive = true

		CommonUtils.mediaReceiver = PhoneStateReceiver()

		// Below API 26, media keys are also routed through the legacy AudioManager registration
		// and a RemoteControlClient.
		if (Build.VERSION.SDK_INT < 26) {
			if (CommonUtils.audioManager == null) {
				CommonUtils.audioManager = appContext.getSystemService(AUDIO_SERVICE) as AudioManager
			}
			CommonUtils.audioManager?.registerMediaButtonEventReceiver(CommonUtils.mediaButtonReceiver)

			val client = RemoteControlClient(pendingIntent)
			client.setTransportControlFlags(669)
			CommonUtils.audioManager?.registerRemoteControlClient(client)
		}

		// Listens for the audio-becoming-noisy broadcast, for example when headphones are
		// unplugged.
		val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
		ContextCompat.registerReceiver(appContext, CommonUtils.mediaReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)

		tickCounter = 0
		// The callback is removed before it is posted, so a repeated onCreate never leaves two
		// progress ticks queued.
		mainHandler?.removeCallbacks(progressTick)
		mainHandler?.postDelayed(progressTick, 1000)
	}

	override fun onDestroy() {
		// EventBus is unregistered first so that no event reaches a service that is being torn
		// down.
		EventBus.getDefault().unregister(this)
		CommonUtils.releaseMediaSession(this)
		ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
		mainHandler?.removeCallbacks(timerTick)
		mainHandler?.removeCallbacks(progressTick)
		mainHandler?.removeCallbacksAndMessages(null)
		mainHandler = null
		super.onDestroy()
	}

	/**
	 * -1 cancels the timer, and the refreshed notification then shows an empty time. Any other
	 * value restarts counting from 0, with the first tick after one second.
	 */
	fun setSleepTimer(j: Long) {
		timerEnd = j
		if (j == -1L) {
			updateNotification(this.currentBook)
			mainHandler?.removeCallbacks(timerTick)
			return
		}
		timerElapsed = 0
		timerDuration = j
		mainHandler?.removeCallbacks(timerTick)
		mainHandler?.postDelayed(timerTick, 1000)
	}

	/**
	 * Produces mm:ss from milliseconds left. For example, timerEnd 900000 with timerElapsed 65000
	 * leaves 835000, which gives 13 minutes and 55 seconds, shown as "13:55". A remaining 65000
	 * gives "01:05".
	 */
	fun formatRemainingTime(): String {
		if (timerEnd == -1L) return ""
		val remaining = timerEnd - timerElapsed
		val minutes = remaining / (60 * 1000)
		val seconds = (remaining / 1000) % 60
		return minutes.toString().let { if (minutes < 10) "0$it" else it } + ":" +
			seconds.toString().let { if (seconds < 10) "0$it" else it }
	}

	/**
	 * Synchronized because it is called from button events, receivers, commands and timers.
	 * Nothing happens when the book is null.
	 */
	@Synchronized
	fun updateNotification(book: Book?) {
		if (book == null) return
		val intent = Intent(this, ZhuActivity::class.java).apply {
			putExtra("NOTIFICATION_FROM", true)
		}
		val pendingIntent = if (Build.VERSION.SDK_INT < 31) {
			PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
		} else {
			PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		}
		val statusText = getString(if (paused) R.string.ttsstay else R.string.ttsdoing)
		val bookName = book.bookName
		val timerText = formatRemainingTime()
		// Status text, book name, timer text and the play/pause icon all follow the current paused
		// and timer state.
		notificationViews = RemoteViews(packageName, R.layout.tts_notifi)
		notificationViews.setTextViewText(R.id.ttsTitle, statusText)
		notificationViews.setTextViewText(R.id.ttscontent, bookName)
		notificationViews.setTextViewText(R.id.ttstime, timerText)
		notificationViews.setImageViewResource(R.id.pause, if (paused) R.mipmap.ic_tts_smallplay else R.mipmap.ic_tts_smallpause)
		val builder = NotificationCompat.Builder(this, "ttsnow")
			.setWhen(System.currentTimeMillis())
			.setPriority(NotificationCompat.PRIORITY_MAX)
			.setSmallIcon(R.mipmap.ic_launcher)
			.setSound(null)
			.setVibrate(null)
			.setContent(notificationViews)
			.setCustomContentView(notificationViews)
			.setCustomBigContentView(notificationViews)
			.setContentIntent(pendingIntent)
		// Request code 1000 keeps this intent apart from the content intent, which uses 0.
		// CloseReceicer accepts only the click_button value 1000 that is set here.
		val pausePendingIntent = PendingIntent.getBroadcast(this, 1000,
			Intent("action_notifi_pause").apply { putExtra("click_button", 1000) },
			if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		notificationViews.setOnClickPendingIntent(R.id.pause, pausePendingIntent)
		// The builder is passed, together with the cover that Glide loads, to
		// NotificationImageTarget. A placeholder is used while the cover loads.
		Glide.with(this).asBitmap()
			.transform(CenterCrop(), RoundedCorners(CommonUtils.dpToPx(4)))
			.placeholder(R.mipmap.ic_default_cover)
			.load(book.cover)
			.into(NotificationImageTarget(this, builder))
	}

	override fun onStartCommand(intent: Intent?, i: Int, i2: Int): Int {
		if (intent != null) {
			val action = intent.action
			// An intent without an action ends the service. A null intent skips all handling.
			if (action == null) {
				stopSelf()
			} else {
				when (action) {
					"action_ttsquit" -> {
						// Posts TtsStartTask with 0 before stopping.
						HandlerUtils.post(TtsStartTask(this, 0))
						stopSelf()
					}

					"action_tts_resettime" -> {
						// Clears the sleep timer, then shuts down in the same way as a quit.
						setSleepTimer(-1L)
						HandlerUtils.post(TtsStartTask(this, 0))
						stopSelf()
					}

					"action_ttstimer" -> {
						setSleepTimer(intent.getLongExtra("extra_tts_seletime", -1L))
					}

					"action_ttspause" -> {
						// The extra defaults to false, which resumes playback. Resuming also
						// restarts the progress tick.
						val booleanExtra =
							intent.getBooleanExtra("extra_ttspause", false)
						setPaused(booleanExtra)
						if (!booleanExtra) {
							tickCounter = 0
							mainHandler?.removeCallbacks(progressTick)
							mainHandler?.postDelayed(progressTick, 1000)
						}
					}

					"action_ttsonce_more" -> {
						player?.speak()
						// Late after a quit (the page reloads once more): no session, so end again.
						if (player == null) stopSelf()
					}

					"action_starttts" -> {
						// Only an intent that carries a book starts reading. The book is stored
						// and shown before TtsStartTask with 1 is posted.
						val parcelableExtra: Book? =
							intent.getParcelableExtra("extra_tts_book")
						if (parcelableExtra != null) {
							currentBook = parcelableExtra
							updateNotification(parcelableExtra)
							ttsSettings.setSkipTouch(false)
							HandlerUtils.post(TtsStartTask(this, 1))
						}
					}

					"action_tts_update" -> {
						// Stops current speech, applies the voice from extra_tts_type and the
						// player's parameters, then posts TaskRunnable with code 6.
						val intExtra = intent.getIntExtra("extra_ttsname", 2)
						val stringExtra = intent.getStringExtra("extra_tts_type")
						player?.let {
							it.synthesizer.stop()
							TtsSession.paused = false
							it.modelPaths.setVoice(stringExtra)
							it.applyParams()
							HandlerUtils.post(TaskRunnable(
								it,
								6
							))
						}
						sendBroadcast(Intent("action_tts_dopause"))
						// paused is derived from TtsSession.speaking after the restart is posted,
						// and the notification follows it.
						this.paused = !TtsSession.speaking
						updateNotification(this.currentBook)
					}

					"action_ttsspeed" -> {
						// Mirrors the voice-update path but changes no voice.
						val intExtra = intent.getIntExtra("extra_tts_speed", TtsSession.speed)
						player?.let {
							it.synthesizer.stop()
							TtsSession.paused = false
							HandlerUtils.post(TaskRunnable(
								it,
								6
							))
						}
						sendBroadcast(Intent("action_tts_dopause"))
						this.paused = !TtsSession.speaking
						updateNotification(this.currentBook)
					}

					"action_ttsreset" -> {
						// Resets leadingLength to 0 when a session exists, and ends the service
						// when none does.
						player?.let { it.leadingLength = 0 } ?: stopSelf()
					}

					"action_stop" -> {
						// Stops the synthesizer but keeps the service and the session.
						player?.let {
							it.synthesizer.stop()
							TtsSession.paused = false
						}
					}

					else -> {}
				}
			}
		}
		return super.onStartCommand(intent, i, i2)
	}

	/**
	 * Without a player, nothing changes and nothing is broadcast. Otherwise the synthesizer is
	 * paused or resumed, the notification is rebuilt and action_tts_notifi_up carries the new
	 * state.
	 */
	fun setPaused(z: Boolean) {
		val session = this.player ?: return
		this.paused = z
		if (z) {
			session.synthesizer.pause()
			TtsSession.paused = false
		} else {
			session.synthesizer.resume()
			TtsSession.paused = true
		}
		updateNotification(this.currentBook)
		sendBroadcast(Intent("action_tts_notifi_up").apply {
			putExtra("extra_ttspause", z)
		})
	}

	/**
	 * Handles clicks on the notification's pause button.
	 */
	inner class CloseReceicer : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			val action = intent?.action ?: return
			if ("action_notifi_pause" == action) {
				// Broadcasts with the same action but a different click_button value are ignored.
				if (intent.getIntExtra("click_button", 0) != 1000) return
				this@TTSService.paused = !this@TTSService.paused
				setPaused(this@TTSService.paused)
				// When a player exists, setPaused has already rebuilt the notification; this call
				// rebuilds it again either way. The resulting "pause" or "play" string is then
				// passed to g.r.
				updateNotification(this@TTSService.currentBook)
				g.r("notif_voice_click", "tran", if (this@TTSService.paused) "pause" else "play")
			}
		}
	}

	/**
	 * Helpers that package commands as intents and deliver them through
	 * CommonUtils.startForegroundServiceSafely.
	 */
	companion object {
		const val DEFAULT_FLAGS = 0

		@JvmStatic
		fun setVoiceType(context: Context?, i: Int, str: String?) {
			context ?: return
			val intent: Intent = Intent(context, TTSService::class.java).apply {
				action = "action_tts_update"
				putExtra("extra_ttsname", i)
				putExtra("extra_tts_type", str)
			}
			ReaderSettings.getInstance().soundType = i
			PrefsHolder.getInstance().putInt("TYPESOUND", i)
			CommonUtils.startForegroundServiceSafely(context, intent)
		}

		@JvmStatic
		fun setSleepTimer(context: Context?, j: Long) {
			context ?: return
			val intent: Intent = Intent(context, TTSService::class.java).apply {
				action = "action_ttstimer"
				putExtra("extra_tts_seletime", j)
			}
			CommonUtils.startForegroundServiceSafely(context, intent)
		}

		@JvmStatic
		fun sendPause(activity: ZhuActivity?, z: Boolean) {
			activity ?: return
			val intent = Intent(activity, TTSService::class.java).apply {
				action = "action_ttspause"
				putExtra("extra_ttspause", z)
			}
			CommonUtils.startForegroundServiceSafely(activity, intent)
		}
	}
}
