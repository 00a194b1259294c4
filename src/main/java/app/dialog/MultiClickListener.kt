package app.dialog

import android.view.View
import com.garreza.zznovel.read.book.SettingGuide
import com.garreza.zznovel.recyler.adapter.BookAdapter
import com.garreza.zznovel.view.activity.MainActivity
import com.garreza.zznovel.view.activity.ZhuWindowListener
import com.facebook.appevents.g

/**
 * One listener serves unrelated targets. kind picks the branch and must match the runtime type of
 * target, or the cast throws ClassCastException. Unlisted kinds do nothing.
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
        }

    }
}
