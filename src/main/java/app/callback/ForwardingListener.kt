/*
 * Bundles three callback roles in one object, and each callback casts delegate to the type its
 * role needs. The single observer role uses a ChapterPageLoader, the option role uses a
 * MineFragment and the interstitial role uses an InterstitialAdManager. An instance therefore only
 * works where its delegate matches, and any other delegate makes those casts throw
 * ClassCastException. For a chapter load, onSubscribe registers the subscription with the loader,
 * then either onSuccess passes the chapter on or onError installs an error chapter. For
 * interstitials, impression sets adDisabled and close clears it, and both record the chapter time.
 */
package app.callback

import android.os.Bundle
import app.dialog.OptionCallback
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import app.reader.Chapter
import app.reader.ChapterPageLoader
import com.garreza.zznovel.helper.CommonUtils
import com.garreza.zznovel.helper.InterstitialAdManager
import com.garreza.zznovel.read.TxtChapter
import com.garreza.zznovel.view.fragment.MineFragment
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener

/**
 * Shared callback object; which role it plays depends on the type of [delegate].
 */
internal class ForwardingListener(val delegate: Any) :
    SingleObserver<Any>,
    OptionCallback,
    InterstitialAdListener {

    constructor(type:Int): this(if (type==9) HashMap<Any,Any>() else Bundle())



    /**
     * Reports whether value is an instance of the Class held in delegate, so delegate must be a
     * Class here; a null value yields false.
     */
    fun test(value: Any?): Boolean {
        return (delegate as Class<*>).isInstance(value)
    }
    override fun onError(t: Throwable) {
        val presenter = (delegate as ChapterPageLoader)
        // A chapter already in FINISH keeps its content when a late error arrives; otherwise a new
        // Chapter at chapterIndex with ERROR status and the throwable's message, possibly null,
        // replaces the current page's chapter.
        if (presenter.curPage.page != null && presenter.curPage.page.status == TxtChapter.Status.FINISH) return
        presenter.curPage.page = Chapter(presenter.chapterIndex).also {
            it.status = TxtChapter.Status.ERROR
            it.errorMessage = t.message
        }
    }

    override fun onSecondOption() {
        // Acts only while the app is in traditional Chinese; it switches to zh_cn and recreates
        // the activity so the new language takes effect.
        if (CommonUtils.isTraditionalChinese()){
            val page =(delegate as MineFragment)
            // A detached fragment returns early, since requireContext and activity!! would throw
            // without a host.
            if (page.activity==null) return
            com.facebook.appevents.g.r("yj_mypage_lang_edit", "tran", "zh_cn")
            CommonUtils.setLanguage(page.requireContext(), "zh_cn")
            page.activity!!.recreate()
        }
    }

    override fun onFirstOption() {
        // Mirror of onSecondOption: acts only when not in traditional Chinese and switches to
        // zh_tw.
        if (!CommonUtils.isTraditionalChinese()){
            val page =(delegate as MineFragment)
            if (page.activity==null) return
            com.facebook.appevents.g.r("yj_mypage_lang_edit", "tran", "zh_tw")
            CommonUtils.setLanguage(page.requireContext(), "zh_tw")
            page.activity!!.recreate()
        }
    }

    override fun onSubscribe(d: Disposable) {
        val mPresenter = (delegate as ChapterPageLoader)
        // Registering the subscription with the loader's disposables lets the loader dispose a
        // pending chapter load.
        mPresenter.disposables.add(d)
    }

    override fun onSuccess(t: Any) {
        // The result must be a Chapter; any other type throws ClassCastException here.
        val chapter = t as Chapter
        ChapterPageLoader.onChapterLoaded(
            delegate as ChapterPageLoader, chapter
        )
    }

    override fun onAdClosed(tpAdInfo: TPAdInfo) {
        val  activity =delegate as InterstitialAdManager
        InterstitialAdManager.saveChapterTime()
        // Clearing adDisabled on close ends the window opened in onAdImpression.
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
        // adDisabled stays true from the impression until onAdClosed clears it.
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
        // A click records the chapter time again but leaves adDisabled unchanged.
        InterstitialAdManager.saveChapterTime()
    }

    /**
     * The three video callbacks are intentionally empty.
     */
    override fun onAdVideoStart(tpAdInfo: TPAdInfo) {
    }

    override fun onAdVideoEnd(tpAdInfo: TPAdInfo) {
    }

    override fun onAdVideoError(tpAdInfo: TPAdInfo, tpAdError: TPAdError) {
    }

}
