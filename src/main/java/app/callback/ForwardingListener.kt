package app.callback

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.animation.a_2
import app.ads.ui.AdClickCallback
import app.dialog.OptionCallback
import app.disposable.Disposable
import app.function.UnaryFunction
import app.functional.Consumer
import app.functional.Predicate
import app.internal.ObjectChecks
import app.observer.ChapterErrorCallback
import app.observer.UnitValue
import app.omid.DeviceStatusHolder
import app.omid.JsonUtils
import app.proxy.ProxyConfig
import app.proxy.ProxyServer
import app.reader.Chapter
import app.reader.ChapterPageLoader
import app.reflect.ClassReference
import app.serial.Serializer
import app.serialization.FactoryProvider
import app.serialization.FixedProvider
import app.serialization.ModuleCollector
import app.uimode.UiModeHolder
import com.garreza.zznovel.helper.CommonUtils
import com.garreza.zznovel.helper.InterstitialAdManager
import com.garreza.zznovel.read.TxtChapter
import com.garreza.zznovel.view.fragment.MineFragment
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.u_2
import com.iab.omid.library.tradplus.adsession.DeviceCategory
import com.iab.omid.library.tradplus.adsession.OutputDeviceStatus
import com.tp.adx.sdk.ui.InnerActivity
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback object; which role it plays depends on the type of [delegate].
 */
internal class ForwardingListener(val delegate: Any) :
    ModuleCollector,
    ChapterErrorCallback,
    Predicate<Any>, Consumer<Any>,
    OptionCallback,
    InterstitialAdListener,
     AdClickCallback {

    /**
     * Type 9 makes the delegate a HashMap, which the per-pair state methods below require. Any
     * other value gives a Bundle.
     */
    constructor(type:Int): this(if (type==9) HashMap<Any,Any>() else Bundle())



    /**
     * The delegate must be a Class. Subtypes match, and a null value gives false.
     */
    override fun test(value: Any?): Boolean {
        return (delegate as Class<*>).isInstance(value)
    }
    override fun onError(t: Throwable) {
        val presenter = (delegate as ChapterPageLoader)
        // A chapter already marked FINISH is kept. Otherwise the current chapter is replaced by an
        // ERROR chapter at the loader's chapterIndex carrying the throwable's message.
        if (presenter.curPage.chapter != null && presenter.curPage.chapter.status == TxtChapter.Status.FINISH) return
        presenter.curPage.chapter = Chapter(presenter.chapterIndex).also {
            it.status = TxtChapter.Status.ERROR
            it.errorMessage = t.message
        }
    }

    /**
     * Acts only when the language is currently traditional. onFirstOption is the reverse,
     * switching to zh_tw.
     */
    override fun onSecondOption() {
        if (CommonUtils.isTraditionalChinese()){
            val page =(delegate as MineFragment)
            // A detached fragment returns before logging or storing the language, so nothing
            // changes.
            if (page.activity==null) return
            com.facebook.appevents.g.r("yj_mypage_lang_edit", "tran", "zh_cn")
            CommonUtils.setLanguage(page.context, "zh_cn")
            page.activity!!.recreate()
        }
    }

    override fun accept(t: Any) {
        // Null is rejected before wrapping. The delegate must be a Consumer and receives the value
        // inside UnitValue.
        ObjectChecks.requireNonNull(t, "value is null")
        delegate.apply {
            (this as Consumer<Any>)
                .accept(UnitValue(t))
        }
    }


    fun removeFinishedTask(task: com.bykv.vk.openvk.Lxb.Lxb.LD.LD.f) {
        if (ProxyConfig.debugEnabled) {
            Log.d(
                "ProxyServer",
                "afterExecute, ProxyTask: $task"
            )
        }

        val videoId = task.g()
        // Lookup and removal run under the proxyTasks lock as one step for any code synchronizing
        // on that map. An unknown id changes nothing.
        synchronized(
            (delegate as ProxyServer).proxyTasks
        ) {
            val tasks =
                delegate.proxyTasks[videoId] as MutableSet<Any?>?
            tasks?.remove(task)
        }

    }

    /**
     * Every ModuleCollector method requires the delegate to be kotlinx.serialization.modules.a_2
     * and passes true as the last argument.
     */
    override fun contextualFactory(type: ClassReference, serializer: a_2) {
        val wrapper = FactoryProvider(serializer)
        this.delegate.apply {
            (this as kotlinx.serialization.modules.a_2)
                .j(type, wrapper, true)
        }    }

    override fun onFirstOption() {
        if (!CommonUtils.isTraditionalChinese()){
            val page =(delegate as MineFragment)
            if (page.activity==null) return
            com.facebook.appevents.g.r("yj_mypage_lang_edit", "tran", "zh_tw")
            CommonUtils.setLanguage(page.context, "zh_tw")
            page.activity!!.recreate()
        }
    }

    override fun contextual(type: ClassReference, serializer: Serializer) {
        val wrapper = FixedProvider(serializer)
        (delegate as kotlinx.serialization.modules.a_2)
            .j(type, wrapper, true)
    }

    override fun polymorphicDefaultSerializer(type: ClassReference, deserializer: UnaryFunction) {
        this.delegate.apply {
            (this as kotlinx.serialization.modules.a_2).h( type,deserializer, true)
        }
    }

    override fun polymorphicDefaultDeserializer(
        type: ClassReference,
        deserializer: UnaryFunction
    ) {
        this.delegate.apply {
            (this as kotlinx.serialization.modules.a_2).c( type,deserializer, true)
        }
    }


    override fun polymorphic(
        baseClass: ClassReference,
        actualClass: ClassReference,
        actualSerializer: Serializer
    ) {
        this.delegate.apply {
            (this as kotlinx.serialization.modules.a_2).i(baseClass, actualClass, actualSerializer, true )
        }
    }

    override fun onSubscribe(d: Disposable?) {
        val mPresenter = (delegate as ChapterPageLoader)
        mPresenter.disposables.add(d)
    }

    override fun onSuccess(t: Any?) {
        // The result must be a Chapter, or this throws ClassCastException.
        val chapter = t as Chapter
        ChapterPageLoader.onChapterLoaded(
            delegate as ChapterPageLoader, chapter
        )
    }

    override fun onAdClosed(tpAdInfo: TPAdInfo) {
        val  activity =delegate as InterstitialAdManager
        InterstitialAdManager.saveChapterTime()
        // Impression sets adDisabled and close clears it, so it stays true between those two
        // callbacks.
        activity.adDisabled = false
    }

    override fun onAdFailed(tpAdError: TPAdError) {
        com.facebook.appevents.g.r(
            "gg_insert_load",
            "result",
            "fail-" + tpAdError.errorMsg + " code:" + tpAdError.errorCode
        )
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo) {
        val  activity =delegate as InterstitialAdManager
        com.facebook.appevents.g.s(
            "gg_insert_next_sec_show",
            "position_id",
            InterstitialAdManager.pageAdUnitId,
            "sdk",
            tpAdInfo.adSourceName
        )

        InterstitialAdManager.saveChapterTime()
        activity.adDisabled = true
    }

    override fun onAdLoaded(tpAdInfo: TPAdInfo) {
        com.facebook.appevents.g.t(
            "gg_insert_load",
            "position_id",
            tpAdInfo.adSourceId,
            "result",
            "ok",
            "sdk",
            tpAdInfo.adSourceName
        )
    }

    override fun onAdClicked(tpAdInfo: TPAdInfo) {
        com.facebook.appevents.g.t(
            "gg_insert_click", "position_id",
            tpAdInfo.adSourceId, "result", "ok", "sdk", tpAdInfo.adSourceName
        )
        val  activity =delegate as InterstitialAdManager
        // A click saves the chapter time but leaves adDisabled unchanged.
        InterstitialAdManager.saveChapterTime()
    }

    /**
     * Video callbacks have no effect.
     */
    override fun onAdVideoStart(tpAdInfo: TPAdInfo) {
    }

    override fun onAdVideoEnd(tpAdInfo: TPAdInfo) {
    }

    override fun onAdVideoError(tpAdInfo: TPAdInfo, tpAdError: TPAdError) {
    }
    override fun onAreaClick(pos: String?) {
        val  viewer =delegate as InnerActivity
        viewer.c(pos);
        // Reports the clicked area. onClose reports "close" the same way before calling a().
        viewer.d.sendUnClickable(viewer.X, viewer.Y, viewer.O, pos)
    }

    override fun onClose() {
        val  viewer =delegate as InnerActivity
        viewer.d.sendUnClickable(viewer.X, viewer.Y, viewer.O, "close")
        viewer.a()
    }

    /**
     * Builds the device JSON; a missing output device can only be reported on a TV.
     */
    fun createDeviceStatus(root: View): JSONObject {
        val deviceInfo =
            JsonUtils.createJson(0, 0, 0, 0)
        val outputDeviceStatus = DeviceStatusHolder.outputStatus
        // A null uiModeManager or an unlisted mode gives OTHER.
        val category = when (UiModeHolder.uiModeManager?.currentModeType) {
            Configuration.UI_MODE_TYPE_NORMAL ->  DeviceCategory.MOBILE
            Configuration.UI_MODE_TYPE_TELEVISION ->  DeviceCategory.CTV
            else ->  DeviceCategory.OTHER
        }
        // Outside a TV the status is always UNKNOWN, so noOutputDevice is true only for a TV
        // reporting NOT_DETECTED.
        val status = if (category == DeviceCategory.CTV) DeviceStatusHolder.outputStatus else OutputDeviceStatus.UNKNOWN
        val noOutputDevice = when (status) {
            OutputDeviceStatus.NOT_DETECTED -> true
            else -> false
        }
        // If put fails, the error is logged and the object is returned without the key.
        try {
            deviceInfo.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
        }

        return deviceInfo
    }

    // The methods below use the delegate as the per-pair event state map
    @Synchronized
    fun addPersistedEvents(events: PersistedEvents) {
        // Entries whose pair yields no state are dropped with their events.
        for (entry in events.entrySet()) {
            val state = getOrCreateState(entry.key)
            if (state != null) {
                for (event in entry.value) {
                    state.a(event)
                }
            }
        }
    }

    /**
     * All map methods synchronize on this listener, so they share one lock.
     */
    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): u_2? {
        return (delegate as HashMap<AccessTokenAppIdPair, u_2>)[accessTokenAppIdPair]
    }

    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        for (state in (delegate as HashMap<AccessTokenAppIdPair, u_2>).values) {
            count += state.b()
        }
        return count
    }

    @Synchronized
    fun getOrCreateState(pair: AccessTokenAppIdPair): u_2? {
        // An existing state is reused. A new one is made only when the identifier lookup is
        // non-null, otherwise null is returned and nothing is stored.
        var state = (delegate as HashMap<AccessTokenAppIdPair, u_2>)[pair]
        if (state == null) {
            val context = com.facebook.n_2.a()
            val identifiers = com.facebook.internal.a_2.a(context)
            if (identifiers != null) {
                state = u_2(identifiers, com.facebook.appevents.j_2.a(context))
            }
        }
        if (state == null) {
            return null
        }
        (delegate as HashMap<AccessTokenAppIdPair, u_2>)[pair] = state
        return state
    }

    @Synchronized
    fun keySet(): Set<AccessTokenAppIdPair> {
        // This is the map's live key view, not a copy, so later changes show in it and reading it
        // happens outside the lock.
        return (delegate as HashMap<AccessTokenAppIdPair, u_2>).keys
    }

}
