package app.dialog

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.SpecialEffectsController
import com.garreza.zznovel.db.ChapterQuery
import com.garreza.zznovel.read.content.Zhang
import com.garreza.zznovel.read.content.ZhangSave
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.tradplus.ads.base.common.TPDataCenter
import com.tradplus.ads.base.common.TPDataManager
import common.TaskCallback
import download.FileCallback
import download.FileDownloadTask
import events.EventCallback
import app.reader.settings.GuideCallback
import mapping.ValueMapper
import model.RuleFiles
import model.RuleModel
import model.RuleTask
import model.Tensor
import ops.Operation
import org.json.JSONObject
import reactive.ItemEmitter
import reactive.ResultEmitter
import reactive.SingleProducer
import reactive.StreamProducer
import reading.ReadPresenter
import request.ContentRequest
import rules.RuleFileHandler
import saving.SaveQueue
import shield.CrashGuard
import storage.ChapterStore
import transform.ValueTransformer
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

/**
 * Adapter for many callback interfaces. Each override casts target to the single type it expects,
 * so only the method matching target may be called. kind picks between alternatives in construct
 * and run.
 */
class MultiCallback(
    val target: Any,
    val kind: Int,
) :
    ValueMapper,
    ValueTransformer,
    FileCallback,
    EventCallback,
    SingleProducer,
    TaskCallback,
    GuideCallback,
    StreamProducer,
    Operation,
    InputConnectionCompat.OnCommitContentListener,
    CancellationSignal.OnCancelListener,
    AccessibilityViewCommand,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    CanvasCompat.CanvasOperation,
    ObjectConstructor<Any?>,
    TPDataCenter.OnTPNetworkTypeListener {
    /**
     * Loads the weight file, renames tensors, builds a RuleModel, then processes every task. Any
     * failure before the model exists leaves every task unprocessed.
     */
    override fun onFileReady(file: File) {
        val tasks = target as ArrayList<RuleTask>
        var map: HashMap<String, Tensor>? = null
        if (!CrashGuard.isCrashing(RuleFiles::class.java)) {
            try {
                val fileInputStream = FileInputStream(file)
                // available() is taken as the whole file size, and the buffer is sized from it.
                val available = fileInputStream.available()
                val dataInputStream = DataInputStream(fileInputStream)
                val bArr = ByteArray(available)
                dataInputStream.readFully(bArr)
                dataInputStream.close()
                // Layout: 4-byte little-endian length of a JSON index of tensor shapes, then the float data
                if (available >= 4) {
                    val allocate = ByteBuffer.wrap(bArr, 0, 4)
                    allocate.order(ByteOrder.LITTLE_ENDIAN)
                    val i = allocate.getInt()
                    // Float data starts right after the JSON index. For example, a header value of
                    // 20 puts the JSON in bytes 4..23 and the first tensor at 24.
                    var offset = i + 4
                    if (available >= offset) {
                        val jSONObject = JSONObject(String(bArr, 4, i, Charsets.UTF_8))
                        val keyArray = jSONObject.names()!!
                        val length = keyArray.length()
                        val keys = arrayOfNulls<String>(length)
                        for (i3 in 0 until length) {
                            keys[i3] = keyArray.getString(i3)
                        }
                        // Keys are sorted so tensors are read from the data block in name order,
                        // not JSON order. The file must store the float blocks in that order.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        for (i3 in 0 until length) {
                            val key = keys[i3]
                            if (key != null) {
                                val jsonArray = jSONObject.getJSONArray(key)
                                val length1 = jsonArray.length()
                                val shape = IntArray(length1)
                                var count = 1
                                for (j in 0 until length1) {
                                    shape[j] = jsonArray.getInt(j)
                                    // The element count is the product of the shape. For example,
                                    // [2, 3] gives 6 floats, 24 bytes. An empty shape counts as 1.
                                    count *= shape[j]
                                }
                                val byteCount = count * 4
                                val end = offset + byteCount
                                // A tensor running past the end of the file discards the whole
                                // map, not just that tensor.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val buffer = ByteBuffer.wrap(bArr, offset, byteCount)
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                buffer.asFloatBuffer().get(tensor.data, 0, count)
                                parsed[key] = tensor
                                offset = end
                            }
                        }
                        if (complete) {
                            map = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                // Only non-Exception throwables are reported. Once RuleFiles counts as crashing,
                // parsing is skipped and no model is built.
                CrashGuard.handle(e, RuleFiles::class.java)
            }
        }
        var remappedMap: HashMap<String, Tensor>? = null
        if (map != null) {
            val remapped = HashMap<String, Tensor>()
            var keyMap: Map<String, String>? = null
            if (!CrashGuard.isCrashing(RuleModel::class.java)) {
                try {
                    keyMap = RuleModel.keyMapping
                } catch (e: Throwable) {
                    CrashGuard.handle(e, RuleModel::class.java)
                    keyMap = null
                }
            }
            var valid = true
            for (entry in map.entries) {
                var key = entry.key
                // Names found in keyMapping are renamed and others kept. A mapping to null
                // discards the whole map.
                if (keyMap!!.containsKey(entry.key)) {
                    val mapped = keyMap[entry.key]
                    if (mapped == null) {
                        valid = false
                        break
                    }
                    key = mapped
                }
                remapped[key] = entry.value
            }
            if (valid) {
                remappedMap = remapped
            }
        }
        var model: RuleModel? = null
        if (remappedMap != null) {
            try {
                // A constructor failure leaves model null, so no task runs.
                model = RuleModel(remappedMap)
            } catch (e: Exception) {
                model = null
            }
        }
        if (model != null) {
            for (next in tasks) {
                // The local rule file name comes from the task's name and version.
                val next2 = android.support.v4.media.g.p(StringBuilder().append(next.name).append('_'), "_rule", next.version)
                val handler = RuleFileHandler(next, model)
                val file1 = File(RuleFiles.getRuleDir(), next2)
                val str = next.path
                // Downloads only when a path exists and the file is missing; the handler gets the
                // file after the download. Otherwise the local file goes straight to the handler.
                if (str != null && !file1.exists()) {
                    FileDownloadTask(str, file1, handler).execute()
                    continue
                }
                handler.onFileReady(file1)
            }
        }

    }

    override fun apply(obj: Any?): Any {
        val chapter = target as Zhang

        return ContentRequest.fetchSigned(chapter.getRealUrl())
    }

    override fun queryChapter(emitter: ResultEmitter) {
        val presenter: ReadPresenter = target as ReadPresenter
        val result = ChapterQuery(presenter).query(
            presenter.reader.chapters().get(presenter.chapterIndex) as Zhang, presenter.book.bookId)
        emitter.onSuccess(result)
    }

    override fun emitSaveNext(emitter: ItemEmitter) {
        val queue: SaveQueue = target as SaveQueue
        // Iterates a copy so removing from the queue inside the loop does not disturb the
        // iteration.
        val iterator = ArrayList(queue.items).iterator()
        var save: ZhangSave?
        while (true) {
            if (!iterator.hasNext()) {
                save = null
                break
            }
            save = iterator.next() as ZhangSave
            // Already stored entries are dropped; the first unsaved one is emitted
            if (!ChapterStore.isSaved(save)) {
                break
            }
            queue.remove(save)
        }
        // Emits null when every entry was already saved.
        emitter.onNext(save);
    }

    override fun construct(): Any? {
        val i: Int = kind
        // kind 15 means target is a Constructor; any other kind means a Class.
        if (i != 15) {
            return ConstructorConstructor.e(target as Class<*>)
        }
        return ConstructorConstructor.s(
            target as Constructor<*>
        )
    }

    fun showProgressText(f: Float) {
        val rateDialog: RateDialog = target as RateDialog
        rateDialog.rated = true
        rateDialog.resultText.setVisibility(View.VISIBLE)
        rateDialog.ratingView.setVisibility(View.GONE)
        // Only exactly 5.0 picks the first message.
        if (f == 5.0f) {
            rateDialog.resultText.setText(2131820720)
        } else {
            rateDialog.resultText.setText(2131820734)
        }
    }

    override fun onCancel() {
        SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)
    }

    override fun onCommitContent(
        inputContentInfoCompat: InputContentInfoCompat?,
        i: Int,
        bundle: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfoCompat, i, bundle)
    }

    override fun onCornerSizeChange(f: Float) {
        MaterialButton.b(target as MaterialButton, f)
    }

    override fun onResult(i: Int) {
        TPDataManager.a(target as TPDataManager, i)
    }

    override fun perform(
        view: View?,
        arguments: AccessibilityViewCommand.CommandArguments?
    ): Boolean {
        return BottomSheetDragHandleView.a(
            target as BottomSheetDragHandleView,
            view,
            arguments
        )
    }

    override fun run(canvas: Canvas?) {
        val kind: Int = kind
        // kind 13 means target is a MaskableFrameLayout; any other kind means a NavigationView.
        if (kind != 13) {
            NavigationView.a(target as NavigationView, canvas)
        } else {
            MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
        }
    }
}
