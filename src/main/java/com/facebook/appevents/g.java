package com.facebook.appevents;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's analytics: each call tracks one event with 0 to 4 key/value pairs through the
 * SensorsData SDK. Values are sent as text; a null value is sent as "".
 */
public final class g {
    public static void q(String event) {
        track(event);
    }

    public static void r(String event, String k1, Object v1) {
        track(event, k1, v1);
    }

    public static void s(String event, String k1, Object v1, String k2, Object v2) {
        track(event, k1, v1, k2, v2);
    }

    public static void t(String event, String k1, Object v1, String k2, Object v2, String k3, Object v3) {
        track(event, k1, v1, k2, v2, k3, v3);
    }

    public static void u(String event, String k1, Object v1, String k2, Object v2, String k3, Object v3,
                         String k4, Object v4) {
        track(event, k1, v1, k2, v2, k3, v3, k4, v4);
    }

    private static void track(String event, Object... pairs) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                properties.put(String.valueOf(pairs[i]), pairs[i + 1] == null ? "" : String.valueOf(pairs[i + 1]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
