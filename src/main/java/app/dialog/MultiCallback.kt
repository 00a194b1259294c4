package app.dialog

import android.view.View
import app.net.RemoteApi
import app.reader.Chapter
import app.reader.ChapterPageLoader
import app.reader.util.ChapterFiles
import app.save.SaveTask
import com.garreza.zznovel.custom.spinner.NiceSpinner
import com.garreza.zznovel.db.CallbackHandler
import com.garreza.zznovel.helper.PrefsHolder
import com.garreza.zznovel.read.book.AttrsSetting
import com.garreza.zznovel.read.content.Zhang
import com.garreza.zznovel.read.content.ZhangSave
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import settings.SettingsListener

/**
 * Adapter for many callback interfaces. Each override casts target to the single type it expects,
 * so only the method matching target may be called: 3 fetches a chapter (target Zhang), 4 lays out
 * the loader's current chapter, 5 picks the page-turn mode (AttrsSetting), 6 is RootSetting's
 * brightness callback, 7 emits the next unsaved chapter of a cache job, 8 carries the banner's
 * fragment (HotSubFragment) for ActionClickListener.
 */
class MultiCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) :
    Function<Any, ObservableSource<Any>>,
    SingleOnSubscribe<Chapter>,
    ObservableOnSubscribe<ZhangSave>,
    NiceSpinner.OnSpinnerItemSelectedListener,
    SettingsListener {

    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any): ObservableSource<Any> {
        val chapter = target as Zhang

        return RemoteApi.fetchSigned(chapter.getRealUrl()) as ObservableSource<Any>
    }

    override fun subscribe(emitter: SingleEmitter<Chapter>) {
        val presenter = target as ChapterPageLoader
        val result = CallbackHandler(presenter).loadChapterContent(
            presenter.activity.getChapters().get(presenter.chapterIndex) as Zhang, presenter.pageView.fromCache)
        emitter.onSuccess(result)
    }

    override fun subscribe(emitter: ObservableEmitter<ZhangSave>) {
        val queue = target as SaveTask
        // Iterates a copy so removing from the queue inside the loop does not disturb the
        // iteration.
        val iterator = ArrayList(queue.pendingChapters).iterator()
        var save: ZhangSave?
        while (true) {
            if (!iterator.hasNext()) {
                save = null
                break
            }
            save = iterator.next() as ZhangSave
            // Already stored entries are dropped; the first unsaved one is emitted
            if (!ChapterFiles.hasSavedChapter(save)) {
                break
            }
            queue.removePending(save)
        }
        // When every entry was already saved the source is exhausted.
        if (save == null) {
            queue.exhausted = true
            emitter.onComplete()
            return
        }
        emitter.onNext(save);
    }

    override fun onItemSelected(parent: NiceSpinner, view: View?, position: Int, id: Long) {
        val attrsSetting = target as AttrsSetting
        // The spinner lists the modes in the order 0, 2, 1, 3 (see AttrsSetting.getCurrentIndex).
        val mode = when (position) {
            1 -> 2
            2 -> 1
            else -> position
        }
        attrsSetting.settings.skipMode = mode
        PrefsHolder.getInstance().putInt("MODESKPI", mode)
        attrsSetting.activity?.chapterLoader?.reloadStyle()
    }

    override fun onBrightnessChange(brightness: Int) {
    }

    fun showProgressText(f: Float) {
        val rateDialog: RateDialog = target as RateDialog
        rateDialog.scored = true
        rateDialog.titleView.setVisibility(View.VISIBLE)
        rateDialog.rateBar.setVisibility(View.GONE)
        // Only exactly 5.0 picks the first message.
        if (f == 5.0f) {
            rateDialog.titleView.setText(2131820720)
        } else {
            rateDialog.titleView.setText(2131820734)
        }
    }

}
