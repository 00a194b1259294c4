/*
 * Builds the Bundle for a remote event send, holding the event type name and app id. For custom
 * app events it also holds a JSON array of the serialised events. serializeEvents runs EventFilter
 * on a copy of the list, then keeps implicit events only when the value from w.k for the app id
 * has a true a. Each stage sits under CrashShield and yields null when shielded or failing.
 */
package app.events

import android.os.Bundle
import app.eventfilter.EventFilter
import app.shield.CrashShield
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import org.json.JSONArray

internal class EventBundler {

    companion object {

        @JvmField
        val instance: EventBundler = EventBundler()

        @JvmStatic
        fun buildParameters(
            eventType: RemoteServiceWrapper.EventType,
            appId: String?,
            events: List<AppEvent>
        ): Bundle? {
            // Callers get null when this class is shielded, on any throwable, or when custom
            // events serialise to nothing.
            if (CrashShield.shouldShield(EventBundler::class.java)) return null
            try {
                val parameters = Bundle()
                parameters.putString("event", eventType.toString())
                parameters.putString("app_id", appId)
                // Other event types carry only event and app_id.
                if (RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS == eventType) {
                    // A null from serializeEvents makes !! throw, which the catch below turns into
                    // a null result.
                    val eventsJsonArray = instance.serializeEvents(events, appId)!!
                    // An empty array, e.g. every event filtered out or all implicit with the flag
                    // off, returns null instead of a bundle with empty custom_events.
                    if (eventsJsonArray.length() == 0) return null
                    parameters.putString("custom_events", eventsJsonArray.toString())
                }
                return parameters
            } catch (t: Throwable) {
                CrashShield.shield(t, EventBundler::class.java)
                return null
            }

        }
    }
    private fun serializeEvents(events: List<AppEvent>, appId: String?): JSONArray? {
        if (CrashShield.shouldShield(this)) return null
        try {
            val eventArray = JSONArray()
            // Filtering works on this new list, not on the caller's list.
            val eventsToPersist = events.toMutableList()
            EventFilter.filterEvents(eventsToPersist)

            // Falls back to false when shielded, when w.k returns null, or on a throw.
            val includeImplicitEvents: Boolean = run {
                if (CrashShield.shouldShield(this)) return@run false
                try {
                    val dialogConfig =
                        com.facebook.internal.w.k(
                            appId,
                            false
                        )
                    val result = (dialogConfig?.a == true)
                    result
                } catch (t: Throwable) {
                    CrashShield.shield(t, this)
                    false
                }
            }

            // Order is kept; explicit events are always written. Example: [A explicit, B implicit]
            // with the flag false gives [A].
            for (event in eventsToPersist) {
                if (!event.isImplicit) {
                    eventArray.put(event.jsonObject)
                } else if (includeImplicitEvents) {
                    eventArray.put(event.jsonObject)
                }
            }
            return eventArray
        } catch (t: Throwable) {
            CrashShield.shield(t, this)
            return null
        }

    }
}
