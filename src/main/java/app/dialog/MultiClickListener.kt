package app.dialog

import adinfo.AdvertiserInfoClickHandler
import adinfo.AdvertiserInfoPopup
import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.garreza.zznovel.read.book.SettingGuide
import com.garreza.zznovel.recyler.adapter.BookAdapter
import com.garreza.zznovel.view.activity.MainActivity
import com.garreza.zznovel.view.activity.ZhuWindowListener
import com.facebook.appevents.g
import com.facebook.internal.S_2
import com.tp.adx.sdk.InnerMediaVideoMgr
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.common.GlobalInner
import java.lang.ref.WeakReference

/**
 * One listener serves unrelated targets. kind picks the branch and must match the runtime type of
 * target, or the cast throws ClassCastException. Unlisted kinds fall to the last branch.
 */
class MultiClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as OptionDialog).dismiss()
            }
            1 -> {
                (target as RateDialog).dismiss()
            }
            2 -> {
                val videoMgr = target as InnerMediaVideoMgr
                // Without an about-advertiser link the click does nothing.
                if (videoMgr.j.ext != null && !TextUtils.isEmpty(videoMgr.j.ext.getAboutAdvertiserLink())) {
                    var weakReference: WeakReference<Activity?>? = null
                    val activity: Activity? =
                        GlobalInner.getInstance().activity
                    if (activity != null) {
                        weakReference = WeakReference<Activity?>(activity)
                        // A finishing activity gets no popup.
                        if (weakReference.get() != null && !weakReference.get()!!.isFinishing()) {
                            // Any earlier popup is dismissed first so only one stays open; the new
                            // one is kept in C.
                            if (videoMgr.C != null) {
                                videoMgr.C.dismiss()
                            }
                            AdvertiserInfoPopup(
                                activity, videoMgr.B, AdvertiserInfoClickHandler(
                                    videoMgr, weakReference
                                ), videoMgr.j.ext.getAdvertiserinfo()
                            )
                                .also { videoMgr.C = it }
                                .show(videoMgr.B)
                        }
                    }
                }
            }
            3 -> {
                (target as InnerSplashMgr).a(view)
            }
            4 -> {
                val listener = (target as SettingGuide).listener
                if (listener != null) {
                    (listener as ZhuWindowListener).hideSettingGuide()
                }
            }
            5 -> {
                val fragment = (target as BookAdapter).fragment
                g.r("yj_collect_click", "tran", "more")
                // activity is null once the fragment is detached; the cast requires MainActivity
                // as host.
                if (fragment.activity != null) {
                    (fragment.activity as MainActivity).selectFirstTab()
                }
            }
            else -> {
                val facebookDialog = target as S_2
                facebookDialog.cancel()
            }
        }

    }
}
