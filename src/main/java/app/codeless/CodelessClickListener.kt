/*
 * Forwards each click to the wrapped original listener, then logs it through CodelessEvents with
 * its binding if both weakly held views are still alive. Any throwable goes to CrashShield, and a
 * shielded instance ignores clicks.
 */
package app.codeless

import android.view.View
import app.codeless.internal.EventBinding
import app.shield.CrashShield
import java.lang.ref.WeakReference

class CodelessClickListener : View.OnClickListener {
    @JvmField
    var originalListener: View.OnClickListener? = null
    @JvmField
    var enabled = false

    @JvmField
    var eventBinding: EventBinding? = null
    lateinit var targetViewRef: WeakReference<View>
    lateinit var sourceViewRef: WeakReference<View>

    override fun onClick(view: View) {
        if (CrashShield.isShielded(this)) return
        try {
            originalListener?.onClick(view)
            val sourceView = sourceViewRef.get()
            val targetView = targetViewRef.get()
            if (sourceView != null && targetView != null) {
                // A null eventBinding makes this cast throw, which the catch hands to CrashShield.
                CodelessEvents.logEvent(eventBinding as EventBinding, sourceView, targetView)
            }
        } catch (th: Throwable) {
            CrashShield.shield(th, this)
        }
    }
}
