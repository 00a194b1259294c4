package app.shield

import app.facebook.CrashSender
import com.facebook.A_2
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    /**
     * Weak keys let shielded objects be garbage collected, so membership lasts only while
     * something else still references them.
     */
    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled = false

    @JvmStatic
    fun shield(e: Throwable?, o: Any) {
        if (!enabled) {
            return
        }
        shieldedObjects.add(o)
        if (A_2.c()) {
            CrashSender.record(e)
            com.facebook.appevents.g.f(e, InstrumentData.Type.CrashShield).b()
        }
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean = o in shieldedObjects
}
