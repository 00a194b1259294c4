/*
 * Gathers stored ANR report files, keeps the valid ones, sorts them and puts at most the first few
 * into a JSON array. It sends that array under the name anr_reports with a ReportCallback that
 * deletes the files when the send succeeds. Nothing is done while the class is shielded or when
 * J_2.z() returns true. Any Throwable goes to CrashShield.shield.
 */
package app.analytics;

import app.facebook.ReportData;
import app.facebook.ReportFileFilter;
import app.facebook.ReportStore;
import app.shield.CrashShield;

import app.collections.CollectionUtils;
import app.collections.IntSequenceIterator;

import com.facebook.internal.J_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import app.common.RangeIterator;

public abstract class AnrReporter {
    public static final AtomicBoolean sending = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        boolean isShielded = CrashShield.isShielded(AnrReporter.class);
        try {
            if (isShielded || J_2.z()) {
                return;
            }
            File reportDir = ReportStore.getReportDir();
            File[] fileArrListFiles;
            if (reportDir == null) {
                fileArrListFiles = new File[0];
            } else {
                // A null directory and a null listing both become an empty array, so later steps
                // see zero reports instead of null.
                fileArrListFiles = reportDir.listFiles(new ReportFileFilter(1));
                if (fileArrListFiles == null) {
                    fileArrListFiles = new File[0];
                }
            }
            ArrayList arrayList = new ArrayList(fileArrListFiles.length);
            for (File file : fileArrListFiles) {
                arrayList.add(com.facebook.appevents.g.i(file));
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                if (((ReportData) obj).isValid()) {
                    arrayList2.add(obj);
                }
            }
            List sortedReports = CollectionUtils.sortedWith(arrayList2, new ReportComparator(0));
            JSONArray jSONArray = new JSONArray();
            // Indexes are capped by min(size, 5), so with eight valid reports the last sorted ones
            // are left out of this send.
            Iterator it = com.facebook.appevents.cloudbridge.c.p(0, Math.min(sortedReports.size(), 5)).iterator();
            while (((RangeIterator) it).hasNext) {
                int iNextInt = ((IntSequenceIterator) it).nextInt();
                jSONArray.put(sortedReports.get(iNextInt));
            }
            // The callback gets the whole sorted list, not only the entries put in the array, so a
            // successful response deletes every valid report file.
            ReportStore.sendReports("anr_reports", jSONArray, new ReportCallback(sortedReports, 0));
        } catch (Throwable th) {
            CrashShield.shield(th, AnrReporter.class);
        }
    }
}
