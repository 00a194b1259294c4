/*
 * Performs one of several UI or service actions on a target object, chosen by taskType, so one
 * Runnable class can be posted for spinners, reader pages, the save service, speech sessions, the
 * bookshelf, back handling and banners. Type 3 turns a long press into a one-character text
 * selection. Type 5 starts the next idle save job or shuts the service down. Type 6 resumes speech
 * and posts a type 7 task to report the end when nothing is left.
 */
package app.codeless

import android.content.Intent
import app.books.BookShelfPresenter
import app.reader.ShowChar
import app.reader.settings2.TtsSession
import com.garreza.zznovel.custom.bannerview.BannerViewPager
import com.garreza.zznovel.custom.spinner.NiceSpinner
import com.garreza.zznovel.db.TypedHolder
import com.garreza.zznovel.helper.HandlerUtils
import com.garreza.zznovel.read.ContentPage
import com.garreza.zznovel.read.save.SaveService
import com.garreza.zznovel.ttsplay.TTSService
import com.garreza.zznovel.view.activity.ZhuActivityPresenter
import com.garreza.zznovel.view.fragment.BooksFragment
import com.google.android.material.motion.MaterialBackOrchestrator
import io.reactivex.disposables.CompositeDisposable

/**
 * The target must be of the type that the matching branch casts to, or run throws
 * ClassCastException.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            1 -> {
                (target as NiceSpinner).refresh()
            }
            3 -> {
                // This branch acts only once a page loader exists, and the long click is performed
                // even if no press position was recorded.
                val page = target as ContentPage
                if (page.pageLoader != null) {
                    page.performLongClick()
                    val downX = page.downX
                    // Both press coordinates must be positive; a zero or negative value leaves the
                    // selection untouched.
                    if (downX > 0) {
                        val downY = page.downY
                        if (downY > 0) {
                            page.isLongPressed = true
                            val loader = page.pageLoader!!
                            val x = downX.toFloat()
                            val y = downY.toFloat()
                            // Only the page the loader currently shows is searched.
                            val txtPage = loader.getCurPage().page.getPage(loader.pageIndex)
                            var pressedChar: ShowChar? = null
                            if (txtPage != null) {
                                val lines = txtPage.marks
                                if (lines != null) {
                                    // A line is abandoned at the first char whose bottom lies above
                                    // the press point. Otherwise the first char whose x span
                                    // covers the press, bounds inclusive, is taken.
                                    lineLoop@ for (line in lines) {
                                        val chars = line.chars
                                        if (chars != null) {
                                            for (showChar in chars) {
                                                val topLeft = showChar.topLeft
                                                val bottomRight = showChar.bottomRight
                                                if (showChar.bottomLeft != null && y > showChar.bottomLeft.y) {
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
                            // The same char is used for both ends, so selection starts as a single
                            // character, or as none when nothing was hit.
                            page.firstSelectedChar = pressedChar
                            page.lastSelectedChar = pressedChar
                            page.selectMode = ContentPage.SelectMode.PressSelectText
                            (page.listener as ZhuActivityPresenter).onTextSelected()
                        }
                    }
                }
            }
            5 -> {
                val service = target as SaveService
                val jobs = service.tasks
                // With no jobs left, the service announces completion and stops itself.
                if (jobs.size() == 0) {
                    service.sendBroadcast(Intent("SAVEDONE"))
                    service.stopSelf()
                } else if (service.isIdle()) {
                    for (i in 0 until jobs.size()) {
                        val job = jobs.valueAt(i) as app.save.SaveTask
                        if (!job.started) {
                            val scheduler = service.scheduler
                            // An empty queue on that job ends the run without trying later jobs.
                            if (job.pendingChapters.isEmpty()) {
                                return
                            }
                            // A disposed CompositeDisposable disposes anything added to it, so a
                            // fresh one is needed before draining.
                            if (job.disposables.isDisposed) {
                                job.disposables = CompositeDisposable()
                            }
                            job.started = true
                            job.drainPending(scheduler)
                            return
                        }
                    }
                }
            }
            6 -> {
                val session = target as TtsSession
                TtsSession.speaking = true
                val index = session.index
                val sentences = TtsSession.sentences
                if (index < sentences.size) {
                    // Finds the first chunk whose numeric utterance id has reached the current
                    // sentence. For example, ids 0, 3 and 5 with index 4 give chunk index 2, so
                    // speech resumes at the chunk with id 5.
                    val chunkIndex = session.bags.indexOfFirst { it.utteranceId.toInt() >= session.index }
                    val chunks = session.bags
                    if (chunkIndex >= 0) {
                        session.leadingLength -= (sentences[session.index] as String).length
                        session.pendingChunks = chunks.subList(chunkIndex, chunks.size)
                        // Text with nothing speakable ends the session the same way as running out
                        // of sentences.
                        if (!TtsSession.hasSpeakableText(TtsSession.text)) {
                            val callback = session.holder
                            if (callback != null) {
                                HandlerUtils.postDelayed(TaskRunnable(callback, 7), 0L)
                            }
                            return
                        }
                        // Parameters are applied first, then every remaining chunk is queued in
                        // one batchSpeak call.
                        session.applyParams()
                        session.synthesizer.batchSpeak(session.pendingChunks)
                        return
                    }
                }
                // This is reached when the index is past the last sentence or no chunk matches.
                // The end is then reported through a type 7 task on the holder, if there is one.
                val callback = session.holder
                if (callback != null) {
                    HandlerUtils.postDelayed(TaskRunnable(callback, 7), 0L)
                }
            }
            7 -> {
                val holder = target as TypedHolder
                // The holder's value must be a TTSService, which broadcasts that speech is over.
                val service = holder.value as TTSService
                service.sendBroadcast(Intent("action_tts_over"))
            }
            8 -> {
                ((target as BooksFragment).presenter as BookShelfPresenter).loadShelf()
            }
            20 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            else -> {
                // Every taskType not listed above lands here and scrolls the banner to its next
                // item.
                BannerViewPager.scrollToNext(target as BannerViewPager)
            }
        }
    }
}
