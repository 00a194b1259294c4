/*
 * One class fills several unrelated callback roles, and what each role needs depends on the type
 * held in target. As a consumer it runs target as an Action, and as a function it sorts a list
 * with target as a Comparator. loadDictionary treats target as a cache of converters keyed by
 * locale, and onConfirm treats it as a BooksFragment and deletes the checked books. The speech
 * listener methods treat it as a TtsSession and report reading progress, the end of the text and
 * errors through the TTS service. Calling a method that does not match the type of target fails
 * with a ClassCastException.
 */
package app.platform

import android.content.Intent
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizerListener
import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.R
import com.garreza.zznovel.books.Book
import com.garreza.zznovel.books.up.ServerPost
import com.garreza.zznovel.db.BookStore
import com.garreza.zznovel.db.TypedHolder
import com.garreza.zznovel.helper.CommonUtils
import com.garreza.zznovel.helper.HandlerUtils
import com.garreza.zznovel.recyler.adapter.BookAdapter
import com.garreza.zznovel.ttsplay.TTSService
import com.garreza.zznovel.view.activity.MainActivity
import com.garreza.zznovel.view.fragment.BooksFragment
import app.dialog.TwoButtonCallback
import convert.DictionaryConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.net.RemoteApi
import app.books.BookShelfPresenter
import app.books.ServerResultObserver
import app.codeless.TaskRunnable
import app.reader.settings2.TtsSession
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

/**
 * target is the only instance state, and the object passed to the constructor decides which of the
 * interface methods can be called without a cast failure.
 */
class PlatformHelper(@JvmField var target: Any? = null) : Consumer<Any>,
    Function<Any, Any?>, SpeechSynthesizerListener, TwoButtonCallback {

    companion object {
        /** Singleton platform helper. */
        @JvmField
        var instance: PlatformHelper? = null

        /**
         * Double-checked locking creates one shared instance whose target is an empty HashMap, so
         * the singleton is only suited to loadDictionary.
         */
        @JvmStatic
        fun getInstance(): PlatformHelper {
            if (instance == null) {
                synchronized(PlatformHelper::class.java) {
                    if (instance == null) {
                        instance = PlatformHelper(HashMap<String, DictionaryConverter>(8, 1.0f))
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * The argument is ignored, so every emitted value runs the same Action once.
     */
    override fun accept(o: Any) {
        (target as Action).run()
    }

    /**
     * The list is sorted in place and the same object is returned, so the argument must be a
     * mutable list whose elements target can compare.
     */
    override fun apply(o: Any): Any? {
        val list = o as MutableList<Any?>
        Collections.sort(list, target as Comparator<Any?>)
        return list
    }

    /**
     * The first lookup runs without the lock. On a miss, the lookup is repeated under the lock so
     * that a caller arriving just after another's load takes the stored converter instead of
     * loading again. Only "zh_tw" and "zh_cn" are accepted; any other key throws
     * IllegalArgumentException. For example, the first "zh_cn" call loads dalu.txt, and later
     * "zh_cn" calls return that same converter from the first check.
     */
    fun loadDictionary(l: String): DictionaryConverter {
        val settings = this.target as HashMap<String, DictionaryConverter>

        var result: DictionaryConverter? = settings.get(l)
        if (result != null) {
            return result
        }

        synchronized(this) {
            result = settings.get(l)
            if (null != result) {
                return result!!
            }
            when (l) {
                "zh_tw" -> result = DictionaryConverter.load("taiwan.txt")
                "zh_cn" -> result = DictionaryConverter.load("dalu.txt")
                else -> throw IllegalArgumentException("not s$l")
            }
        }
        // Storing the converter lets later calls for the same key return before reaching the lock.
        settings.put(l, result!!)
        return result!!
    }

    /**
     * Confirm handler of the delete dialog: each book that is checked and not flagged isAdd is
     * deleted from the database and collected for syncing.
     */
    override fun onConfirm() {
        val fragment: BooksFragment = this.target as BooksFragment

        val adapter: BookAdapter = fragment.bookAdapter
        val removed = ArrayList<Book>()
        for (i in 0..<adapter.books.size) {
            val book = adapter.books[i] as Book
            if (book.check && !book.isAdd) {
                removed.add(book)
                TypedHolder.getDatabaseSession().bookDao.delete(book)
            }
        }
        // Syncing and reloading happen only when the adapter has an owning fragment and at least
        // one book was deleted.
        val owner = adapter.fragment
        if (owner != null && !removed.isEmpty()) {
            // Sync the removed books, then reload the shelf
            val presenter = owner.presenter as BookShelfPresenter
            val posts = ArrayList<ServerPost>()
            if (!removed.isEmpty()) {
                for (book in removed) {
                    val post = ServerPost()
                    post.zs_id = book._id
                    // Each post carries the book's id, its saved chapter index and type 1.
                    post.chapter = CommonUtils.loadChapterProgress(post.zs_id).chapterIndex
                    post.type = 1
                    posts.add(post)
                }
            }
            // The upload runs on the io scheduler and its result is observed on the main thread;
            // the shelf reload below does not wait for it.
            RemoteApi.uploadList(posts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ServerResultObserver(0))
            val books = BookStore.getSortedBooks()
            presenter.books = books
            (presenter.view as BooksFragment).showBooks(books)
        }
        // Whether or not anything was deleted, the fragment leaves edit and select mode, and its
        // list and selected count are refreshed.
        adapter.editMode = false
        fragment.bookAdapter.notifyDataSetChanged()
        fragment.postSelectedCount()
        val activity: MainActivity? = fragment.getActivity() as MainActivity?
        if (null != activity) {
            activity.setSelectMode(false)
        }
        fragment.selectMode = false
    }

    override fun cancel() {
    }

    override fun onSynthesizeStart(s: String) {
        // paused is a static flag shared by all sessions, and onError reads it to choose its
        // branch.
        TtsSession.paused = true
    }

    override fun onSynthesizeDataArrived(s: String, bytes: ByteArray?, i: Int, i1: Int) {
    }

    override fun onSynthesizeFinish(s: String) {
    }

    /**
     * The utterance id is the sentence index. For example, with leadingLength 10 and a 5-character
     * sentence at that index, leadingLength becomes 15 and 16 is broadcast. An index out of range
     * is still stored and broadcast, but adds no length. A non-numeric id throws, and the
     * exception is swallowed, so nothing is sent.
     */
    override fun onSpeechStart(utteranceId: String) {
        val session = this.target as TtsSession
        try {
            val currentOffset = utteranceId.toInt()
            session.index = currentOffset
            if (currentOffset in 0..<TtsSession.sentences.size) {
                session.leadingLength += TtsSession.sentences[session.index].length
            }
            val currentLeadingLength = session.leadingLength
            val ctx: TypedHolder? = session.holder
            if (ctx != null) {
                val service = ctx.value as TTSService
                val intent = Intent("action_grapha_tts")
                intent.putExtra("extra_tts_graph", currentLeadingLength + 1)
                service.sendBroadcast(intent)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onSpeechProgressChanged(s: String, i: Int) {
    }

    /**
     * When the next index is in skippedIndexes, its length is added here and the index is removed
     * from the set, so that length is counted only once.
     */
    override fun onSpeechFinish(utteranceId: String) {
        val currentOffset: Int
        val nextOffset: Int
        val skipped: Boolean
        try {
            currentOffset = utteranceId.toInt()
            nextOffset = currentOffset + 1
            skipped = TtsSession.skippedIndexes.contains(nextOffset)
        } catch (e: Exception) {
            e.message
            return
        }
        val session = this.target as TtsSession
        try {
            if (skipped) {
                if (nextOffset >= 0 && nextOffset < TtsSession.sentences.size) {
                    session.leadingLength += TtsSession.sentences[nextOffset].length
                }
                TtsSession.skippedIndexes.remove(nextOffset)
            }
            // The end of the text is reached when the finished id equals the id of the last bag.
            // For example, with bags "0" to "4", finishing "4" posts TaskRunnable(ctx, 7). Empty
            // bags make this index -1, which throws and is caught below.
            val lastId = session.bags[session.bags.size - 1].utteranceId.toInt()
            if (currentOffset == lastId) {
                val ctx: TypedHolder? = session.holder
                if (ctx != null) {
                    HandlerUtils.postDelayed(TaskRunnable(ctx, 7), 0L)
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * The network check runs first; if it throws, no error is reported.
     */
    override fun onError(utteranceId: String, error: SpeechError) {
        var isNetConnected: Boolean
        try {
            error.toString()
            isNetConnected = CommonUtils.isNetworkConnected()
        } catch (e: Exception) {
            return
        }
        val session = this.target as TtsSession
        val ctx: TypedHolder? = session.holder
        try {
            // The no-internet description is sent only when offline, authFailed is set, paused is
            // false and a holder exists. Otherwise, any holder gets the engine's own error
            // description. Both branches broadcast action_tts_fail and show a toast.
            if (!isNetConnected && session.authFailed && !TtsSession.paused && ctx != null) {
                GlobleApplication.getStringFromTopActivity(R.string.res_tts_error)
                val desc =
                    GlobleApplication.getStringFromTopActivity(R.string.res_err_no_internet_desc)
                val service = ctx.value as TTSService
                val intent = Intent("action_tts_fail")
                intent.putExtra("extra_tts_error", desc)
                service.sendBroadcast(intent)
                // The engine calls back on its own thread; a toast needs the main one.
                HandlerUtils.post { CommonUtils.showToastMessage(desc) }
            } else if (ctx != null) {
                GlobleApplication.getStringFromTopActivity(R.string.res_tts_error)
                val desc = error.description

                val service = ctx.value as TTSService
                val intent = Intent("action_tts_fail")
                intent.putExtra("extra_tts_error", desc)
                service.sendBroadcast(intent)

                HandlerUtils.post { CommonUtils.showToastMessage(desc) }
            }
            // Independently of the branches above, error code -400 also sends the quit action to
            // TTSService through startForegroundServiceSafely.
            if (ctx != null && error.code == -400) {
                val service = ctx.value as TTSService
                val intent = Intent(service, TTSService::class.java)
                intent.setAction("action_ttsquit")
                CommonUtils.startForegroundServiceSafely(service, intent)
            }
        } catch (ignored: Exception) {
        }
    }
}
