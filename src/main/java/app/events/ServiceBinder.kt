package app.events

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

/**
 * Keeps the binder delivered by the service and releases the latch once a binding result arrives.
 */
class ServiceBinder : ServiceConnection {

    var binder: IBinder? = null
    /**
     * Counts down once, so waiters wake on the first connect or null binding. Later callbacks do
     * not re-arm it.
     */
    val connectedLatch: CountDownLatch = CountDownLatch(1)

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        binder = service
        connectedLatch.countDown()
    }

    /**
     * Leaves binder set and the latch untouched.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        // no-op
    }

    /**
     * Releases waiters with binder still null, so they must check it.
     */
    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }
}
