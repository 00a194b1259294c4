// Stand-in for the SensorsData analytics SDK's SensorsDataAPI (not served by any Maven registry).
// Nothing is sent anywhere: tracked events are kept in trackedEvents, in order, for tests to read.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SensorsDataAPI {
    public static final class TrackedEvent {
        public final String name;
        public final JSONObject properties;

        TrackedEvent(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return name + " " + properties;
        }
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    public SAConfigOptions options;
    public final List<TrackedEvent> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    public static SensorsDataAPI startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName) {
        track(eventName, new JSONObject());
    }

    public void track(String eventName, JSONObject properties) {
        trackedEvents.add(new TrackedEvent(eventName, properties == null ? new JSONObject() : properties));
    }
}
