/*
 * Handles the server response to a report upload. It deletes each sent report's file once the
 * response's c is null and its d JSON object has success set to true. Kind 0 runs under
 * AnrReporter's crash shield, and any other kind does the same deletion without that shield.
 */
package app.analytics;

import app.facebook.ReportData;
import app.facebook.ReportStore;
import app.shield.CrashShield;

import com.facebook.r_2;
import com.facebook.w;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportCallback implements r_2 {
    /**
     * Chooses the branch in a: 0 is the shielded path, and any other value is the unshielded one.
     */
    public final int kind;
    public final List sentReports;

    public ReportCallback(List list, int i) {
        this.kind = i;
        this.sentReports = list;
    }

    @Override
    public final void a(w response) {
        switch (this.kind) {
            case 0:
                List<ReportData> sentReports = this.sentReports;
                if (CrashShield.isShielded(AnrReporter.class)) {
                    return;
                }
                try {
                    // When c is set or d lacks a true success flag, nothing is deleted, so the
                    // files stay on disk for a later send.
                    if (response.c == null) {
                        JSONObject jSONObject = response.d;
                        if (jSONObject != null && jSONObject.getBoolean("success")) {
                            Iterator<ReportData> iterator = sentReports.iterator();
                            while (iterator.hasNext()) {
                                ReportStore.deleteReport(iterator.next().filename);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException unused) {
                    return;
                } catch (Throwable th) {
                    CrashShield.shield(th, AnrReporter.class);
                    return;
                }
            default:
                // Only JSONException is caught here, so any other Throwable raised while deleting
                // files reaches the caller.
                try {
                    if (response.c == null) {
                        JSONObject jSONObject = response.d;
                        if (jSONObject != null && jSONObject.getBoolean("success")) {
                            Iterator<ReportData> it = ((List<ReportData>) this.sentReports).iterator();
                            while (it.hasNext()) {
                                ReportStore.deleteReport(it.next().filename);
                            }
                        }
                    }
                } catch (JSONException unused) {
                }
                return;
        }
    }
}
