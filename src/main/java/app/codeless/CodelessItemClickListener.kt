/*
 * This is the item-click counterpart of the plain click wrapper, without CrashShield. The original
 * listener runs first, then the binding is logged with the row view as source and the adapter view
 * as target.
 */
package app.codeless

import android.view.View
import android.widget.AdapterView
import app.codeless.internal.EventBinding
import java.lang.ref.WeakReference

class CodelessItemClickListener : AdapterView.OnItemClickListener {
    @JvmField
    var originalListener: AdapterView.OnItemClickListener? = null
    @JvmField
    var enabled = false

    /**
     * All three lateinit fields must be assigned before the first item click, or onItemClick
     * throws.
     */
    lateinit var eventBinding: EventBinding
    lateinit var targetViewRef: WeakReference<AdapterView<*>>
    lateinit var sourceViewRef: WeakReference<View>

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        originalListener?.onItemClick(parent, view, position, id)
        val sourceView = sourceViewRef.get()
        val targetView = targetViewRef.get()
        if (sourceView != null && targetView != null) {
            CodelessEvents.logEvent(eventBinding, sourceView, targetView)
        }
    }
}
