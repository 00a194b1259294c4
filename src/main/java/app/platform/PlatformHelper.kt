package app.platform

import app.ads.ui.AdClickCallback
import android.app.UiModeManager
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.baidu.tts.client.SpeechError
import com.baidu.tts.client.SpeechSynthesizerListener
import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.R
import com.garreza.zznovel.books.Book
import com.garreza.zznovel.books.up.ServerPost
import com.garreza.zznovel.db.BookRepository
import com.garreza.zznovel.db.BookStore
import com.garreza.zznovel.helper.CommonUtils
import com.garreza.zznovel.helper.HandlerUtils
import com.garreza.zznovel.recyler.adapter.BookAdapter
import com.garreza.zznovel.ttsplay.TTSService
import com.garreza.zznovel.view.activity.MainActivity
import com.garreza.zznovel.view.fragment.BooksFragment
import com.bykv.vk.openvk.Lxb.Lxb.Lxb.lk.lk
import com.facebook.s
import com.iab.omid.library.mmadbridge.adsession.DeviceCategory
import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus
import com.tp.adx.sdk.ui.InnerActivity
import com.tradplus.ads.base.util.PrivacyDataInfo
import device.UiModeHolder
import app.dialog.TwoButtonCallback
import diskcache.LruDiskCache
import app.functional.Function2
import functional.ItemConsumer
import functional.SimpleAction
import hashing.HashUtils
import ioscheduler.IoScheduler
import mainscheduler.MainThreadSchedulers
import app.net.RemoteApi
import omid.JsonUtil
import omid.OutputState
import org.json.JSONException
import org.json.JSONObject
import preload.PreloadThread
import sdk.SDKCommon
import app.books.BookShelfPresenter
import app.books.ServerResultObserver
import app.codeless.TaskRunnable
import app.reader.settings2.TtsSession
import urls.UrlUtils
import videoproxy.ProxyConfig
import videoproxy.ProxyServer
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.Locale

/**
 * target holds a different object for each role this class plays: each callback casts it to the
 * type that role needs, so an instance only works for the methods that match what it was built
 * with.
 */
class PlatformHelper(@JvmField var target: Any? = null) : AdClickCallback, ItemConsumer<Any?>,
    Function2<Any?, Any?>, SpeechSynthesizerListener, TwoButtonCallback, s {

    companion object {
        /** Singleton platform helper. */
        @JvmField
        var instance: PlatformHelper? = null

        @JvmStatic
        fun getInstance(): PlatformHelper {
            // The second check inside the lock stops two racing threads from each creating a
            // helper. The shared instance wraps the HashMap that loadDictionary reads as its
            // cache.
            if (instance == null) {
                synchronized(PlatformHelper::class.java) {
                    if (instance == null) {
                        instance = PlatformHelper(HashMap<String, SettingsValue>(8, 1.0f))
                    }
                }
            }
            return instance!!
        }

        /**
         * 获取代理转化后的url
         *
         * @param cdnModel
         * @return url
         */
        @JvmStatic
        fun buildProxyUrl(cdnModel: lk): String? {
            // A non-empty STP() is used as both the id and the cache key as is. Otherwise NXR() is
            // the id and its hash is the key.
            val needLocalVid = !TextUtils.isEmpty(cdnModel.STP())
            val videoId = if (needLocalVid) cdnModel.STP() else cdnModel.NXR()
            val proxyConfig = ProxyServer.getInstance()
            val orighUrL = cdnModel.NXR()
            val originalUrls = arrayOf<String?>(orighUrL)
            // Each guard below returns the plain origin URL when the proxy cannot serve, so
            // callers always get a playable address.
            if (TextUtils.isEmpty(videoId)) {
                return orighUrL
            }
            if (proxyConfig.cache == null) {
                return orighUrL
            }
            if (proxyConfig.cacheDatabase == null) {
                return orighUrL
            }
            if (proxyConfig.state.get() != 1) {
                return orighUrL
            }
            val listHost = UrlUtils.toList(originalUrls)
            if (listHost == null) {
                return orighUrL
            }
            var k: String? = null
            if (needLocalVid) {
                k = videoId
            } else {
                k = HashUtils.hash(videoId)
            }

            val paramBuilder = StringBuilder(512)
            var url: String? = null
            var params: String? = null
            // First pass encodes every host. If the query is over 3072 chars, the last host is
            // dropped and the query rebuilt, down to one host. Example: hosts a, b, c that are too
            // long together are retried as a, b and then as a. If a lone host is still too long,
            // url stays null and the original URL is returned.
            while (true) {
                if (params != null) {
                    if (listHost.size == 1) {
                        break
                    }

                    // 删除尾部一个
                    listHost.removeAt(listHost.size - 1)
                }
                // The builder is reused across passes, so it must be cleared before each rebuild.
                paramBuilder.delete(0, paramBuilder.length)
                paramBuilder.append("rk=").append(Uri.encode(videoId))
                    .append("&k=").append(Uri.encode(k))
                val size = listHost.size
                for (i in 0..<size) {
                    // Notice:这里需要encode host
                    paramBuilder.append("&u").append(i).append("=").append(Uri.encode(listHost.get(i)))
                }
                params = paramBuilder.toString()
                if (params.length <= 3072) {
                    url = params
                    break
                }
            }
            if (url == null) {
                return orighUrL
            }
            url = "https" + "://" + ProxyServer.getHost() + ":" + proxyConfig.port + "?" + url
            // https -> http
            url = url.replaceFirst("s", "")
            return url
        }
    }

    fun getOaid(): String? {
        val uri: Uri
        val osVersion: Int
        try {
            uri = Uri.parse("content://cn.nubia.identity/identity")
            osVersion = PrivacyDataInfo.getInstance().getOSVersion()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return ""
        }
        val context = target as Context
        try {
            val resolver = context.getContentResolver()
            var pro: ContentProviderClient? = null
            var bundle: Bundle? = null
            // Above 17 the call goes through an acquired client, which is released below.
            // Otherwise the resolver calls the provider directly.
            if (osVersion > 17) {
                pro = resolver.acquireContentProviderClient(uri)
                bundle = pro!!.call("getOAID", null, null)
            } else {
                bundle = resolver.call(uri, "getOAID", null, null)
            }
            if (pro != null) {
                if (PrivacyDataInfo.getInstance().getOSVersion() >= 24) {
                    pro.release()
                } else {
                    pro.release()
                }
            }
            // The provider reports success as code 0. Any other code, a missing bundle or any
            // throw yields "". A bundle without "id" yields null.
            if (bundle == null || bundle.getInt("code", -1) != 0) {
                return ""
            }
            return bundle.getString("id")
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return ""
        }
    }

    // 根据UI模式判断设备类型，非电视设备的输出设备状态视为未知
    fun getOutputDeviceInfo(view: View): JSONObject {
        val jsonObject: JSONObject = JsonUtil.createViewState(0, 0, 0, 0)
        var deviceCategory = DeviceCategory.OTHER
        val uiModeManager: UiModeManager? = UiModeHolder.uiModeManager
        if (uiModeManager != null) {
            val currentModeType = uiModeManager.getCurrentModeType()
            if (currentModeType == Configuration.UI_MODE_TYPE_NORMAL) {
                deviceCategory = DeviceCategory.MOBILE
            } else if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                deviceCategory = DeviceCategory.CTV
            }
        }
        var status = OutputDeviceStatus.UNKNOWN
        // Only TV-class devices read the recorded output status. Every other category stays
        // UNKNOWN, which reports noOutputDevice as false.
        if (deviceCategory === DeviceCategory.CTV) {
            status = OutputState.deviceStatus
        }
        var noOutputDevice = false
        // noOutputDevice is true only for NOT_DETECTED. Any other status leaves it false.
        when (status) {
            OutputDeviceStatus.NOT_DETECTED -> noOutputDevice = true
            OutputDeviceStatus.UNKNOWN -> noOutputDevice = false
            else -> {}
        }
        try {
            jsonObject.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
        }
        return jsonObject
    }

    override fun onAreaClick(page: String) {
        val act: InnerActivity = this.target as InnerActivity
        act.c(page)
        act.d.sendUnClickable(act.X, act.Y, "appdetail", page)
    }

    override fun accept(o: Any?) {
        (target as SimpleAction).run()
    }

    override fun apply(o: Any?): Any? {
        // The list is sorted in place and the same instance is returned, so the argument must be
        // mutable.
        val list = o as MutableList<Any?>
        Collections.sort(list, target as Comparator<Any?>)
        return list
    }

    fun initProxyCache(): Boolean {
        // target is null until the preloader thread is stored, so later calls return true without
        // setting anything up again.
        if ((target as PreloadThread?) == null) {
            val cacheFile = File(SDKCommon.context.getCacheDir(), "proxy_cache")
            if (!cacheFile.exists()) {
                cacheFile.mkdirs()
            }
            var proxyCacheManager: LruDiskCache? = null
            try {
                proxyCacheManager = LruDiskCache(cacheFile)
                // 最大缓存100M
                proxyCacheManager.maxSize = 104857600L
                val handler: Handler = proxyCacheManager.handler
                val trimTask = proxyCacheManager.trimTask
                // Clearing the pending trim first keeps a single trim queued, run 10 s from now.
                handler.removeCallbacks(trimTask)
                handler.postDelayed(trimTask, 10000L)
            } catch (e: IOException) {
            }
            // If building the disk cache threw IOException, nothing is enabled and false is
            // returned.
            if (proxyCacheManager != null) {
                ProxyConfig.cacheEnabled = true
                ProxyConfig.preloadEnabled = true
                ProxyConfig.cacheMode = 1
                val proxyHelper = ProxyServer.getInstance()
                // compareAndSet lets only the first caller start the proxy server thread.
                if (proxyHelper.started.compareAndSet(false, true)) {
                    val thread = Thread(proxyHelper.serverLoop)
                    thread.setName("csj_proxy_server")
                    thread.start()
                }
                val i = 10 * 1024 * 1024
                try {
                    this.target = PreloadThread()
                    (this.target as PreloadThread).setName("csj_video_cache_preloader")
                    (this.target as PreloadThread).start()
                    ProxyConfig.init(proxyCacheManager, SDKCommon.context)
                    com.bykv.vk.openvk.Lxb.Lxb.LD.LD.e.c()
                } catch (e: Exception) {
                    return false
                }
                val preloadManager = com.bykv.vk.openvk.Lxb.Lxb.LD.LD.e.c()
                // Cap is 10 * 1024 * 1024 - 1 = 10485759 bytes.
                preloadManager.a = i - 1
                if (ProxyConfig.debug) {
                    Log.i("TAG_PROXY_Preloader", "MaxPreloadSize: " + (i - 1))
                }
                return true
            }
            return false
        }
        return true
    }

    fun loadDictionary(l: String): SettingsValue {
        val settings = this.target as HashMap<String, SettingsValue>

        // Lock-free fast path for keys already cached. The lock below re-checks before loading.
        var result: SettingsValue? = settings.get(l)
        if (result != null) {
            return result
        }

        synchronized(this) {
            result = settings.get(l)
            if (null != result) {
                return result!!
            }
            // Only "zh_tw" and "zh_cn" are supported. Any other key throws
            // IllegalArgumentException.
            when (l) {
                "zh_tw" -> result = DictionaryLoader.load("taiwan.txt")
                "zh_cn" -> result = DictionaryLoader.load("dalu.txt")
                else -> throw IllegalArgumentException("not s$l")
            }
        }
        settings.put(l, result!!)
        return result!!
    }

    override fun onConfirm() {
        val fragment: BooksFragment = this.target as BooksFragment

        val adapter: BookAdapter = fragment.bookAdapter
        val removed = ArrayList<Book>()
        for (i in 0..<adapter.books.size) {
            val book = adapter.books[i] as Book
            // Only checked books that are not isAdd entries are deleted from the database.
            if (book.check && !book.isAdd) {
                removed.add(book)
                BookStore.getInstance().bookDao.delete(book)
            }
        }
        val owner = adapter.fragment
        if (owner != null && !removed.isEmpty()) {
            // Sync the removed books, then reload the shelf
            val presenter = owner.presenter as BookShelfPresenter
            val posts = ArrayList<ServerPost>()
            if (!removed.isEmpty()) {
                for (book in removed) {
                    // Each removed book is reported as type 1 with its last read chapter.
                    val post = ServerPost()
                    post.zs_id = book._id
                    post.chapter = CommonUtils.getReadRecord(post.zs_id).chapter
                    post.type = 1
                    posts.add(post)
                }
            }
            // The upload runs on the IO scheduler. The shelf below is reloaded from the database
            // at once, without waiting for the server result.
            RemoteApi.uploadBooks(posts)
                .subscribeOn(IoScheduler.IO)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(ServerResultObserver(0))
            val books = BookRepository.loadAllBooks()
            presenter.books = books
            (presenter.view as BooksFragment).showBooks(books)
        }
        // Select mode is cleared on the adapter, the activity and the fragment, even when nothing
        // was deleted.
        adapter.selectMode = false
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
        // While this flag is set, onError skips its no-network branch.
        TtsSession.paused = true
    }

    override fun onSynthesizeDataArrived(s: String, bytes: ByteArray?, i: Int, i1: Int) {
    }

    override fun onSynthesizeFinish(s: String) {
    }

    override fun onSpeechStart(utteranceId: String) {
        val session = this.target as TtsSession
        try {
            // utteranceId is the sentence index. A non-numeric id throws, and the exception is
            // swallowed, so nothing is broadcast.
            val currentOffset = utteranceId.toInt()
            session.offset = currentOffset
            if (currentOffset in 0..<TtsSession.sentences.size) {
                // leadingLength adds up the lengths of started sentences. Example: lengths 5 then
                // 7 give 5 and 12, broadcast as 6 and 13. An out-of-range index is stored but adds
                // nothing.
                session.leadingLength += TtsSession.sentences[session.offset].length
            }
            val currentLeadingLength = session.leadingLength
            val ctx: BookStore? = session.serviceRef
            if (ctx != null) {
                val service = ctx.owner as TTSService
                val intent = Intent("action_grapha_tts")
                intent.putExtra("extra_tts_graph", currentLeadingLength + 1)
                service.sendBroadcast(intent)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onSpeechProgressChanged(s: String, i: Int) {
    }

    override fun onSpeechFinish(utteranceId: String) {
        val currentOffset: Int
        val nextOffset: Int
        val skipped: Boolean
        try {
            currentOffset = utteranceId.toInt()
            nextOffset = currentOffset + 1
            // If the next sentence is marked skipped, its length is added here and the mark
            // removed, so the running total still advances past it.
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
            // Finishing the last queued utterance posts the follow-up task. An empty bag list
            // throws, and that is swallowed.
            val lastId = session.bags[session.bags.size - 1].utteranceId.toInt()
            if (currentOffset == lastId) {
                val ctx: BookStore? = session.serviceRef
                if (ctx != null) {
                    HandlerUtils.postDelayed(TaskRunnable(ctx, 7), 0L)
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    override fun onError(utteranceId: String, error: SpeechError) {
        var isNetConnected: Boolean
        try {
            error.toString()
            isNetConnected = CommonUtils.isNetworkConnected()
        } catch (e: Exception) {
            return
        }
        val session = this.target as TtsSession
        val ctx: BookStore? = session.serviceRef
        try {
            // Offline, with authFailed set and playback not paused, the no-internet text replaces
            // the engine's error description.
            if (!isNetConnected && session.authFailed && !TtsSession.paused && ctx != null) {
                GlobleApplication.getStringFromTopActivity(R.string.res_tts_error)
                val desc =
                    GlobleApplication.getStringFromTopActivity(R.string.res_err_no_internet_desc)
                val service = ctx.owner as TTSService
                val intent = Intent("action_tts_fail")
                intent.putExtra("extra_tts_error", desc)
                service.sendBroadcast(intent)
                CommonUtils.showToastMessage(desc)
            } else if (ctx != null) {
                GlobleApplication.getStringFromTopActivity(R.string.res_tts_error)
                val desc = error.description

                val service = ctx.owner as TTSService
                val intent = Intent("action_tts_fail")
                intent.putExtra("extra_tts_error", desc)
                service.sendBroadcast(intent)

                CommonUtils.showToastMessage(desc)
            }
            // Code -400 also sends action_ttsquit to stop the TTS service, after the failure
            // broadcast.
            if (ctx != null && error.code == -400) {
                val service = ctx.owner as TTSService
                val intent = Intent(service, TTSService::class.java)
                intent.setAction("action_ttsquit")
                CommonUtils.startServiceCompat(service, intent)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun a(key: String?, value: String) {
        // Only the value is URL-encoded, so spaces become '+'. The key is written as is, and a
        // null key becomes "null".
        val param = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        (target as ArrayList<String?>).add(param)
    }

    override fun onClose() {
    }
}
