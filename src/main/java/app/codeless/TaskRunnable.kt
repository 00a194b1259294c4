package app.codeless

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import app.codeless.internal.SensitiveData
import app.events.AppEventUtils
import app.presenter.BooksPresenter
import app.reader.ShowChar
import app.reader.settings2.TtsSession
import app.rx.DisposableGroup
import app.save.SaveJob
import app.shield.CrashShield
import app.ui.layout.LayoutChangeWatcher
import app.ui.layout.ViewEventRecorder
import app.ui.layout.ViewUtils
import com.garreza.zznovel.custom.bannerview.BannerViewPager
import com.garreza.zznovel.custom.spinner.NiceSpinner
import com.garreza.zznovel.db.TypedHolder
import com.garreza.zznovel.helper.HandlerUtils
import com.garreza.zznovel.helper.TrackingRequest
import com.garreza.zznovel.read.ContentPage
import com.garreza.zznovel.read.save.SaveService
import com.garreza.zznovel.ttsplay.TTSService
import com.garreza.zznovel.view.activity.ZhuActivityPresenter
import com.garreza.zznovel.view.fragment.BooksFragment
import com.facebook.appevents.FlushReason
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.TTAppEventLogger
import com.tp.adx.sdk.tracking.InnerTrackingManager
import com.tp.adx.sdk.util.InnerLog
import com.tradplus.ads.base.network.BaseHttpRequest
import com.tradplus.ads.mgr.interstitial.InterstitialMgr

/**
 * taskType selects the action and fixes the type target is cast to, so a mismatched target throws
 * ClassCastException. Any number not listed, including negatives, falls to the banner scroll.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val task = target as RefreshTask
                if (!CrashShield.isShielded(RefreshTask::class.java)) {
                    try {
                        task.refresh()
                    } catch (th: Throwable) {
                        CrashShield.shield(th, RefreshTask::class.java)
                    }
                }
            }
            1 -> {
                (target as NiceSpinner).refresh()
            }
            2 -> {
                val request = target as TrackingRequest
                // A failed send is reported to the tracking listener with code 2 and the exception
                // message. With no callback, the failure is dropped.
                try {
                    request.send(request.url as String?)
                } catch (th: Throwable) {
                    val message = th.message
                    val callback = request.callback as com.tp.adx.sdk.tracking.a_2?
                    if (callback != null) {
                        InnerLog.d("request start error")
                        val listener: InnerTrackingManager.InnerTrackingListener? = callback.a
                        listener?.onFailed(2, message)
                    }
                }
            }
            3 -> {
                val page = target as ContentPage
                if (page.pageLoader != null) {
                    page.performLongClick()
                    val downX = page.downX
                    // Coordinates of zero or below skip selection, but performLongClick has
                    // already run.
                    if (downX > 0) {
                        val downY = page.downY
                        if (downY > 0) {
                            page.isLongPressed = true
                            val loader = page.pageLoader!!
                            val x = downX.toFloat()
                            val y = downY.toFloat()
                            val txtPage = loader.currentChapter().pageList.pageAt(loader.pagePos)
                            var pressedChar: ShowChar? = null
                            if (txtPage != null) {
                                val lines = txtPage.lines
                                if (lines != null) {
                                    // A line is abandoned at the first char whose top lies above
                                    // the press point. Otherwise the first char whose x span
                                    // covers the press, bounds inclusive, is taken.
                                    lineLoop@ for (line in lines) {
                                        val chars = line.chars
                                        if (chars != null) {
                                            for (showChar in chars) {
                                                val topLeft = showChar.topLeft
                                                val bottomRight = showChar.bottomRight
                                                if (topLeft != null && y > topLeft.y) {
                                                    continue@lineLoop
                                                }
                                                if (topLeft != null && bottomRight != null &&
                                                    x >= topLeft.x && x <= bottomRight.x
                                                ) {
                                                    pressedChar = showChar
                                                    break@lineLoop
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // With no hit, both ends are null, but select mode still switches and
                            // the listener is still told.
                            page.firstSelectedChar = pressedChar
                            page.lastSelectedChar = pressedChar
                            page.selectMode = ContentPage.SelectMode.PressSelectText
                            (page.listener as ZhuActivityPresenter).onTextSelected()
                        }
                    }
                }
            }
            4 -> {
                val watcher = target as LayoutChangeWatcher
                if (!CrashShield.isShielded(LayoutChangeWatcher::class.java)) {
                    try {
                        val activityRef = watcher.activityRef
                        try {
                            val rootView = AppEventUtils.getRootView(activityRef.get() as Activity?)
                            val activity = activityRef.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in ViewUtils.getClickableViews(rootView)) {
                                    // Views flagged as sensitive never get a listener.
                                    if (SensitiveData.isSensitive(view)) {
                                        continue
                                    }
                                    val text = ViewUtils.getTextOfView(view)
                                    // Only views with 1 to 300 characters of text are wired up;
                                    // empty or longer text is skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        ViewEventRecorder.attachListener(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed pass over the views is skipped
                        }
                    } catch (th: Throwable) {
                        CrashShield.shield(th, LayoutChangeWatcher::class.java)
                    }
                }
            }
            5 -> {
                val service = target as SaveService
                val jobs = service.jobs
                // With no jobs left, completion is broadcast and the service stops itself.
                if (jobs.size() == 0) {
                    service.sendBroadcast(Intent("SAVEDONE"))
                    service.stopSelf()
                } else if (service.canStartNext()) {
                    // Starts at most one idle job per run. If the first idle job has nothing
                    // pending, later jobs are not tried.
                    for (i in 0 until jobs.size()) {
                        val job = jobs.valueAt(i) as SaveJob
                        if (!job.running) {
                            val scheduler = service.scheduler
                            if (job.pendingChapters.isEmpty()) {
                                return
                            }
                            // Replaced when disposed, so the restarted job gets a group that is
                            // not disposed.
                            if (job.disposables.disposed) {
                                job.disposables = DisposableGroup()
                            }
                            job.running = true
                            job.start(scheduler)
                            return
                        }
                    }
                }
            }
            6 -> {
                val session = target as TtsSession
                // Set even when nothing is left to speak and the end is reported straight away.
                TtsSession.isSpeaking = true
                val index = session.index
                val sentences = TtsSession.sentences
                if (index < sentences.size) {
                    val chunkIndex = session.index
                    val chunks = session.chunks
                    if (chunkIndex < chunks.size) {
                        // Subtracts the length of the sentence being started; 120 remaining with a
                        // 20-character sentence leaves 100.
                        session.remainingChars -= (sentences[session.index] as String).length
                        // Everything from the current chunk to the end is spoken as one batch.
                        session.pendingChunks = chunks.subList(session.index, chunks.size)
                        // An unready engine ends the session the same way as running out of
                        // sentences.
                        if (!TtsSession.isEngineReady(TtsSession.engine)) {
                            val callback = session.listener
                            if (callback != null) {
                                // Posted with zero delay, so the end broadcast runs from the
                                // handler queue rather than inside this call.
                                HandlerUtils.postDelayed(TaskRunnable(callback, 7), 0L)
                            }
                            return
                        }
                        session.prepareSpeak()
                        session.speaker.batchSpeak(session.pendingChunks)
                        return
                    }
                }
                val callback = session.listener
                if (callback != null) {
                    HandlerUtils.postDelayed(TaskRunnable(callback, 7), 0L)
                }
            }
            7 -> {
                // The holder posted by case 6 is expected to wrap the TTS service.
                val holder = target as TypedHolder
                val service = holder.value as TTSService
                service.sendBroadcast(Intent("action_tts_over"))
            }
            8 -> {
                ((target as BooksFragment).presenter as BooksPresenter).refreshBooks()
            }
            9 -> {
                Carousel.a(target as Carousel)
            }
            10 -> {
                DefaultSpecialEffectsController.g(target as ArrayList<*>)
            }
            11 -> {
                Fragment.b(target as Fragment)
            }
            12 -> {
                (target as com.facebook.f).a()
            }
            13 -> {
                val reason = target as FlushReason
                if (!CrashShield.isShielded(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.h_2.d(reason)
                    } catch (th: Throwable) {
                        CrashShield.shield(th, com.facebook.appevents.h_2::class.java)
                    }
                }
            }
            14 -> {
                com.facebook.internal.l_2.g(target as com.facebook.internal.l_2)
            }
            15 -> {
                val check = target as com.facebook.internal.q_2
                val result = com.facebook.internal.r_2.b(check.b)
                check.a.b(result)
            }
            16 -> {
                BottomAppBar.a(target as View)
            }
            17 -> {
                MaterialButton.a(target as MaterialButton)
            }
            18 -> {
                CarouselLayoutManager.a(target as CarouselLayoutManager)
            }
            19 -> {
                com.google.android.material.datepicker.d_2.c(target as EditText)
            }
            20 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            21 -> {
                TTAppEventLogger.i(target as TikTokBusinessSdk.FetchDeferredDeeplinkCompletion)
            }
            22 -> {
                BaseHttpRequest.a(target as BaseHttpRequest)
            }
            23 -> {
                InterstitialMgr.i(target as InterstitialMgr)
            }
            else -> {
                BannerViewPager.scrollToNext(target as BannerViewPager)
            }
        }
    }
}
