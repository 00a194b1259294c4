/*
 * Runs one AppEvent delivery for an application id on whatever thread executes it, with eventFlow
 * choosing between the remote send and the a_2 path. Every call is wrapped in CrashShield. It is
 * skipped when shouldShield reports the guarded class, and any throwable goes to shield instead of
 * escaping run.
 */
package app.events

import app.shield.CrashShield
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

// eventFlow 0 sends the event as a custom app event, any other value hands it to the gps.ara trigger code
internal class AppEventTask(
    private val applicationId: String,
    private val event: AppEvent,
    private val eventFlow: Int
) : Runnable {
    override fun run() {
        // The sender instance is read before the branch, so it is fetched even when the else path
        // ignores it.
        val remoteInstance = RemoteEventSender.instance
        val event = event
        val applicationId = this.applicationId
        when (eventFlow) {
            0 -> {
                // Two nested guards: a throw inside sendEvents is caught by the inner catch and
                // charged to RemoteEventSender, while the outer catch only sees failures outside
                // that call.
                if (!CrashShield.shouldShield(EventDispatcher::class.java)) {
                    try {
                        // sendEvents takes a list, so the single event is wrapped as a one-element
                        // list.
                        val events = listOf(event)
                        if (!CrashShield.shouldShield(RemoteEventSender::class.java)) {
                            try {
                                remoteInstance.sendEvents(
                                    RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    events
                                )
                            } catch (t: Throwable) {
                                CrashShield.shield(t, RemoteEventSender::class.java)
                            }
                        }
                    } catch (t: Throwable) {
                        CrashShield.shield(t, EventDispatcher::class.java)
                    }
                }
            }

            else -> {
                // Any nonzero eventFlow goes here, guarded the same way with a_2 as the shielded
                // class.
                if (!CrashShield.shouldShield(com.facebook.appevents.gps.ara.a_2::class.java)) {
                    try {
                        com.facebook.appevents.gps.ara.a_2.a.c(applicationId, event)
                    } catch (t: Throwable) {
                        CrashShield.shield(t, com.facebook.appevents.gps.ara.a_2::class.java)
                    }
                }
            }
        }
    }

}
