/*
 * Handles one response callback by the kind chosen at construction. Kinds 0 and 1 delete stored
 * report entries once the response's JSON reports success. Any other kind copies token fields from
 * the JSON into the target object. The target is cast to a different type per kind, so the caller
 * must pair each kind with the matching object, or the cast throws ClassCastException.
 */
package app.facebook;

import com.facebook.r_2;
import com.facebook.w;

import report.ReportEntry;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphCallback implements com.facebook.r_2 {

    /**
     * A value of 0 expects an InstrumentReport target, 1 an ArrayList of ReportEntry, and any
     * other value a com.facebook.d_2 instance.
     */
    public final int kind;
    public final Object target;

    public GraphCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(com.facebook.w response) {
        switch (kind) {

            case 0: {
                InstrumentReport helper = (InstrumentReport) target;
                try {
                    w graphResponse = response;
                    if (graphResponse.c == null) {
                        org.json.JSONObject object = graphResponse.d;
                        if (object != null) {

                            // getBoolean throws JSONException when success is missing or not a
                            // boolean, and the catch below then leaves the stored entry in place.
                            if (object.getBoolean("success")) {
                                ReportStore.remove(helper.key);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Do Nothing
                }
                break;
            }

            case 1: {
                ArrayList<ReportEntry> list = (ArrayList<ReportEntry>) target;
                try {
                    w graphResponse = response;
                    if (graphResponse.c == null) {
                        org.json.JSONObject object = graphResponse.d;
                        if (object != null) {

                            // Removal is all or nothing for the batch: a false success keeps every
                            // key of the list.
                            if (object.getBoolean("success")) {
                                for (ReportEntry object2 : list) {
                                    ReportStore.remove(object2.key);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Do Nothing
                }
                break;
            }

            default: {
                com.facebook.d_2 callback = (com.facebook.d_2) target;
                w graphResponse = response;
                JSONObject jsonObject = graphResponse.d;
                if (jsonObject != null) {
                    // The opt getters never throw: a missing access_token gives an empty string,
                    // missing numbers give 0, and graph_domain falls back to null rather than an
                    // empty string.
                    callback.a = jsonObject.optString("access_token");
                    callback.b = jsonObject.optInt("expires_at");
                    callback.c = jsonObject.optInt("expires_in");
                    callback.d = jsonObject.optLong("data_access_expiration_time");
                    String str = jsonObject.optString("graph_domain", null);
                    callback.e = str;
                }
                break;
            }
        }
    }
}
