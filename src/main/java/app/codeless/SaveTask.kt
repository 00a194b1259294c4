/*
 * Reads the book's chapter list and turns each chapter in the requested range into a ZhangSave
 * record. Only records whose chapter file is absent are kept. The item is then emitted once, and
 * onComplete is never called.
 */
package app.codeless

import app.reader.util.ChapterFiles
import app.save.SaveTask as SaveJob
import com.garreza.zznovel.read.content.SaveItem
import com.garreza.zznovel.read.content.Zhang
import com.garreza.zznovel.read.content.ZhangSave
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The chapter source of a save job: subscribe queues the job's unsaved chapters and emits the item.
 */
class SaveTask(@JvmField val flushBehavior: Any?, @JvmField val modifiedRequests: Any?) :
    ObservableOnSubscribe<SaveItem> {

    override fun subscribe(emitter: ObservableEmitter<SaveItem>) {
        val task = flushBehavior as SaveJob
        val saveItem = this.modifiedRequests as SaveItem
        val saves: List<Zhang>? = ChapterFiles.loadChapters(saveItem.bookId)
        val saveQueue = task.pendingChapters
        if (saves != null && !saves.isEmpty()) {
            var i: Int = saveItem.start
            // Both bounds are inclusive, so start 2 and end 4 examine chapters 2, 3 and 4.
            while (i <= saveItem.end) {
                val zhangSave = ZhangSave()
                zhangSave.title = saveItem.name
                zhangSave.id = saveItem.bookId
                zhangSave.current = saves[i].currIndex
                zhangSave.currentName = saves[i].durChapterName
                zhangSave.currentUrl = saves[i].baseUrl
                zhangSave.remoteId = saves[i].uniqueId
                zhangSave.chapterCode = saves[i].chapterHashCode
                if (!ChapterFiles.hasChapterFile(saves[i])) {
                    saveQueue.add(zhangSave)
                }
                i++
            }
        }
        // The count is the size of the whole pending queue, so entries queued before this call are
        // included. With no chapters loaded, it is just that earlier size.
        saveItem.setSaveCount(saveQueue.size)
        emitter.onNext(saveItem)
    }
}
