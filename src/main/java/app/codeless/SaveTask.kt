package app.codeless

import app.events.TaskListener
import app.ml.FileSource
import app.ml.ModelSpec
import app.reader.util.ChapterFiles
import app.rx.ChapterEmitter
import app.rx.ChapterSource
import app.save.SaveJob
import app.shield.CrashShield
import com.garreza.zznovel.read.content.SaveItem
import com.garreza.zznovel.read.content.Zhang
import com.garreza.zznovel.read.content.ZhangSave
import com.facebook.A_2
import com.facebook.internal.u_2
import java.io.File

/**
 * One class serves three interfaces. The two fields are cast to a different type in each callback,
 * so an instance only works for the callback matching what it was built with.
 */
class SaveTask(@JvmField val flushBehavior: Any?, @JvmField val modifiedRequests: Any?) :
    FileCallback, TaskListener, ChapterSource {

    override fun onFileReady(file: File) {
        val callback = this.flushBehavior as ModelSpec
        callback.loader = this.modifiedRequests as FileSource?
        callback.file = file
        // A missing onLoaded callback is allowed; the loader and file are still stored.
        val runOnUiThreadAfterDownloaded = callback.onLoaded ?: return
        runOnUiThreadAfterDownloaded.run()
    }

    override fun enqueueSend() {
        val payload = modifiedRequests as String?
        if (CrashShield.isShielded(DeviceState::class.java)) return
        val queueReason = flushBehavior as u_2?
        try {
            // A null queueReason counts as not fresh, so nothing is sent.
            val fresh: Boolean = queueReason != null && queueReason.g
            val collectionMode: Boolean
            if (!CrashShield.isShielded(A_2::class.java)) {
                collectionMode = try {
                    A_2.a.e()
                    A_2.g_2.a()
                } catch (exception: Throwable) {
                    CrashShield.shield(exception, A_2::class.java)
                    false
                }
            } else {
                collectionMode = false
            }
            if (fresh && collectionMode) {
                if (!CrashShield.isShielded(DeviceState)) {
                    try {
                        // The flag is set before the task is queued, so later calls skip the
                        // submission while it stays true.
                        if (!DeviceState.initialized) {
                            DeviceState.initialized = true
                            com.facebook.n_2.c().execute(ScheduledEvent(payload, 0))
                        }
                    } catch (exception: Throwable) {
                        CrashShield.shield(exception, DeviceState)
                    }
                }
            }
        } catch (exception: Throwable) {
            CrashShield.shield(exception, DeviceState::class.java)
        }
    }

    override fun subscribe(emitter: ChapterEmitter) {
        val task = flushBehavior as SaveJob
        val saveItem = this.modifiedRequests as SaveItem
        val saves: List<Zhang>? = ChapterFiles.loadChapters(saveItem.bookId)
        val saveQueue = task.pendingChapters
        // A null or empty chapter list skips the loop. The save count is then whatever the job
        // already had queued.
        if (saves != null && !saves.isEmpty()) {
            // start and end are both inclusive indexes into saves; for example, start 3 and end 5
            // examine three chapters.
            var i: Int = saveItem.start
            while (i <= saveItem.end) {
                val zhangSave = ZhangSave()
                zhangSave.title = saveItem.name
                zhangSave.id = saveItem.bookId
                zhangSave.current = saves[i].currIndex
                zhangSave.currentName = saves[i].durChapterName
                zhangSave.currentUrl = saves[i].baseUrl
                zhangSave.remoteId = saves[i].uniqueId
                zhangSave.chapterCode = saves[i].chapterHashCode
                // Chapters already on disk are not queued again, so only missing chapters are
                // counted.
                if (!ChapterFiles.hasChapterFile(saves[i])) {
                    saveQueue.add(zhangSave)
                }
                i++
            }
        }
        // This size includes chapters queued on the job earlier, not only those added in this
        // pass.
        saveItem.setSaveCount(saveQueue.size)
        emitter.onNext(saveItem)
    }
}
