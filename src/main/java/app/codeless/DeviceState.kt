/*
 * A single process-wide object holds sensor collection flags, the store and a session id, which
 * getSessionId creates on demand under CrashShield's guard.
 */
package app.codeless

import android.hardware.SensorManager
import app.shield.CrashShield
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object DeviceState {
    @JvmField
    val isCollecting = AtomicBoolean(true)
    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    var sensorListener: DeviceSnapshot? = null

    @JvmField
    var sessionId: String? = null
    @JvmField
    val isStarted = AtomicBoolean(false)
    @JvmField
    val deviceStateStore: DeviceStateStore = DeviceStateStore()

    @JvmField
    @Volatile
    var initialized = false

    @JvmStatic
    fun getSessionId(): String? {
        if (CrashShield.isShielded(DeviceState::class.java)) return null
        return try {
            // The first call generates a random UUID, and later calls return that same string.
            // While CrashShield reports this object shielded, or if anything throws, null is
            // returned instead.
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString()
            }
            sessionId as String
        } catch (th: Throwable) {
            CrashShield.shield(th, DeviceState::class.java)
            null
        }
    }
}
