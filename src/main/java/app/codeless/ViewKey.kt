/*
 * Pairs a map key string with a weakly held view; view returns null once that view is collected.
 */
package app.codeless

import android.view.View
import java.lang.ref.WeakReference

class ViewKey(view: View, viewMapKey: String) {
    @JvmField
    val viewMapKey: String
    @JvmField
    val viewRef: WeakReference<View>

    init {
        viewRef = WeakReference(view)
        this.viewMapKey = viewMapKey
    }

    val view: View?
        get() = viewRef?.get()
}
