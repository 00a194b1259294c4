/*
 * Shows an ongoing, low-importance notification for the book being read while this service runs in
 * the foreground. onCreate creates the channel and goes foreground at once with a placeholder.
 * ACTION_START and ACTION_UPDATE intents then set the book, chapter name and foreground flag and
 * call loadCover. loadCover reuses the cached coverBitmap or fetches the cover with Glide, then
 * postNotification rebuilds and reposts the custom layout. Other code can read the companion's
 * running flag to see whether the service is alive. onDestroy clears that flag and removes the
 * notification, and a platform timeout reaches onDestroy through stopSelf.
 */
package com.garreza.zznovel.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.util.TypedValue
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import cache.BookCache
import com.garreza.zznovel.R
import com.garreza.zznovel.books.Book
import com.garreza.zznovel.helper.AppHelper
import com.garreza.zznovel.view.activity.ZhuActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import converter.TextConverter

class ReadForegroundService : Service() {

    /**
     * Lazy, so the manager is only obtained once the service has a usable Context.
     */
    private val notificationManager by lazy { NotificationManagerCompat.from(this) }

    /**
     * Null until an ACTION_START intent supplies one; a null book gives the default title and no
     * book extras in the open intent.
     */
    private var book: Book? = null
    private var chapterName: String = ""
    /**
     * Selects which title pattern buildNotification uses; both intent handlers fall back to true
     * when the extra is absent.
     */
    private var foreground: Boolean = true
    /**
     * Cached rounded cover, reused across reposts until ACTION_START brings a different cover URL.
     */
    private var coverBitmap: Bitmap? = null
    /**
     * Makes the show event fire once per service instance, however often the notification is
     * reposted.
     */
    private var readerEventLogged = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Set first so the flag covers the whole life of the instance; onDestroy resets it.
        running = true
        // Channels exist only from API 26; low importance plus a cleared sound keeps the frequent
        // reposts silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.reading_channel_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = getString(R.string.reading_channel_desc)
                setSound(null, null)
            }
            notificationManager.createNotificationChannel(channel)
        }
        // A started foreground service must post its notification promptly, so a placeholder goes
        // up before any book or cover is known; later posts replace it under the same NF_ID.
        val placeholder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.aa)
            .setContentTitle(getString(R.string.nf_default_text))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOnlyAlertOnce(true)
            .build()
        AppHelper.startForegroundCompat(this, NF_ID, placeholder)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            when (intent.action) {
                ACTION_UPDATE -> {
                    // A missing chapter extra keeps the current name rather than clearing it.
                    val name = intent.getStringExtra(EXTRA_CHAPTER_NAME) ?: chapterName
                    val fr = intent.getBooleanExtra(EXTRA_IS_FOREGROUND, true)
                    // Reposts only on change, e.g. the same name and flag with a book set does
                    // nothing; a null book always passes, so an update before any start still
                    // posts the default notification.
                    if (book == null || chapterName != name || foreground != fr) {
                        chapterName = name
                        foreground = fr
                        loadCover()
                    }
                }
                ACTION_START -> {
                    // The typed getParcelableExtra overload exists from API 33; older releases use
                    // the untyped one.
                    val newBook: Book? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(EXTRA_BOOK, Book::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra(EXTRA_BOOK)
                    }
                    // Compared before book is replaced, so the previous book's bitmap is never
                    // shown for a different cover; an unchanged URL keeps the cache and skips a
                    // reload.
                    if (book?.cover != newBook?.cover) coverBitmap = null
                    book = newBook
                    // Unlike ACTION_UPDATE, a missing chapter extra resets the name to empty here.
                    chapterName = intent.getStringExtra(EXTRA_CHAPTER_NAME) ?: ""
                    foreground = intent.getBooleanExtra(EXTRA_IS_FOREGROUND, true)
                    loadCover()
                }
            }
        }
        // After the system kills and recreates a sticky service, the intent may be null, which the
        // check above tolerates, leaving the placeholder up.
        return START_STICKY
    }

    /**
     * Every path ends in postNotification: a blank URL clears the cache, a cached bitmap is
     * reused, otherwise Glide loads asynchronously and posts from its callback.
     */
    private fun loadCover() {
        val coverUrl = book?.cover
        if (coverUrl.isNullOrBlank()) {
            coverBitmap = null
            postNotification()
            return
        }
        if (coverBitmap != null) {
            postNotification()
            return
        }
        // 5 dp converted to pixels, e.g. 15 px at density 3.0.
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
        ).toInt()
        Glide.with(this)
            .asBitmap()
            .load(coverUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(radius)
            )
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (book?.cover != coverUrl) return
                    coverBitmap = resource
                    postNotification()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                // A failed load still posts, with the bundled cover image in place of the bitmap.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (book?.cover != coverUrl) return
                    coverBitmap = null
                    postNotification()
                }
            })
    }

    private fun postNotification() {
        // runCatching swallows any exception from building or posting, so a failed notification
        // does not crash the service.
        runCatching {
            val notification = buildNotification()
            // Without POST_NOTIFICATIONS granted, nothing is reposted and the onCreate placeholder
            // stays.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                notificationManager.notify(NF_ID, notification)
                // Re-entering the foreground with the same id swaps in the new content as the
                // service's foreground notification.
                AppHelper.startForegroundCompat(this, NF_ID, notification)
                if (!readerEventLogged) {
                    readerEventLogged = true
                    io.reactivex.internal.observers.h.n("notif_reader_show")
                }
            }
        }
    }

    private fun buildNotification(): Notification {
        // Pattern, full-width colon (U+FF1A), then book name: pattern P and book X give "P：X"; a
        // blank name uses the default text after the colon, and no book gives the default text
        // alone.
        val title = book?.let {
            val base = if (foreground) {
                getString(R.string.nf_reading_p_pattern)
            } else {
                getString(R.string.nf_reading_pattern)
            }
            if (it.bookName.isNullOrBlank()) {
                "$base\uff1a${getString(R.string.nf_default_text)}"
            } else {
                "$base\uff1a${it.bookName}"
            }
        } ?: getString(R.string.nf_default_text)
        val text = chapterName.ifBlank { "" }

        val bookRaw = book
        val openIntent = Intent(this, ZhuActivity::class.java).apply {
            if (bookRaw != null) {
                // The key includes the current time, so every rebuild stores a new BookCache
                // entry; the intent carries both the key and the book itself.
                val cacheKey = "BK_KEY${bookRaw._id}_${System.currentTimeMillis()}"
                BookCache.getInstance()
                BookCache.books[cacheKey] = bookRaw
                putExtra("BKKEY", cacheKey)
                putExtra("KEYBOOK", bookRaw)
            }
            putExtra("NOTIFICATION_FROM", true)
            putExtra("extra_notification_type", "reader")
            // CLEAR_TOP with SINGLE_TOP reuses an existing ZhuActivity in the task, which then
            // gets these extras through onNewIntent.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes each rebuild overwrite the extras of one
        // shared pending intent.
        val pendingOpen = PendingIntent.getActivity(
            this,
            0,
            openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // One RemoteViews serves both the collapsed and the expanded layout, and the whole layout
        // opens the same pending intent.
        val views = RemoteViews(packageName, R.layout.item_nf).apply {
            setTextViewText(R.id.tv_nf_title, TextConverter.convert(title))
            setTextViewText(R.id.tv_nf_txt, TextConverter.convert(text))
            coverBitmap?.let { setImageViewBitmap(R.id.iv_nf, it) }
                ?: setImageViewResource(R.id.iv_nf, R.drawable.boo)
            setOnClickPendingIntent(R.id.rl_nf, pendingOpen)
        }

        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.aa)
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setOngoing(true)
            .setAutoCancel(false)
            .setContentIntent(pendingOpen)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setOnlyAlertOnce(true)
            .build()
    }

    override fun onDestroy() {
        running = false
        // Removes the notification posted under NF_ID, including one left after the service leaves
        // the foreground.
        notificationManager.cancel(NF_ID)
        super.onDestroy()
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        Log.d("ReadForegroundService", "onTimeout startId:$startId fgsType:$fgsType")
        stopSelf()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        Log.d("ReadForegroundService", "onTimeout startId:$startId")
        stopSelf()
    }

    companion object {
        /**
         * Volatile so other threads see the service's writes; JvmField exposes it to Java as a
         * plain static field.
         */
        @JvmField
        @Volatile
        var running = false

        const val CHANNEL_ID = "reading_channel"
        /**
         * Placeholder, updates and cancel all share this id, so each post replaces the previous
         * one.
         */
        const val NF_ID = 2001
        const val ACTION_START = "com.garreza.zznovel.action.READING_START"
        const val ACTION_UPDATE = "com.garreza.zznovel.action.READING_UPDATE"
        const val EXTRA_BOOK = "extra_book"
        const val EXTRA_CHAPTER_NAME = "extra_chapter_name"
        const val EXTRA_IS_FOREGROUND = "extra_is_foreground"
    }
}
