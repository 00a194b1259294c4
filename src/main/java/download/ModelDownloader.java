/*
 * download shows a progress dialog that cannot be dismissed, runs fetch on a named background
 * thread, and posts every UI change back through HandlerUtils. fetch streams the response into
 * models.zip.part inside the target directory while reporting a percentage, then unzip expands the
 * archive. The zip file is deleted whether unzip succeeds or throws. On failure the dialog stays
 * open with an error message and becomes cancelable.
 */
package download;

import android.app.Activity;
import android.app.AlertDialog;

import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.helper.PrefsHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the voice-model zip named by the server config (prefs TTSURL) and unpacks it into the
 * model directory, showing the progress in a dialog. onDone runs on the main thread once the
 * models are in place.
 */
public final class ModelDownloader {

    public static void download(Activity activity, String dir, Runnable onDone) {
        // Empty when the preference is missing; OkHttp's Request.Builder then throws on the empty
        // url, which lands in the failure path below.
        String url = PrefsHolder.getInstance().prefs.getString("TTSURL", "");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.ttsdoanload)
                .setMessage(activity.getString(R.string.transferdown, 0))
                .setCancelable(false)
                .show();
        new Thread(() -> {
            boolean done;
            try {
                fetch(url, new File(dir), percent -> HandlerUtils.post(() ->
                        dialog.setMessage(activity.getString(R.string.transferdown, percent))));
                done = true;
            } catch (Exception e) {
                done = false;
            }
            // Copies done into a final local so the posted lambda can capture it.
            boolean ok = done;
            HandlerUtils.post(() -> {
                // If the activity is finishing, nothing is shown and onDone is not run.
                if (activity.isFinishing()) return;
                if (ok) {
                    dialog.dismiss();
                    onDone.run();
                } else {
                    dialog.setMessage(activity.getString(R.string.transfererror));
                    dialog.setCancelable(true);
                }
            });
        }, "tts-model-download").start();
    }

    interface Progress {
        void update(int percent);
    }

    static void fetch(String url, File dir, Progress progress) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File zip = new File(dir, "models.zip.part");
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A status outside 2xx, or a missing body, becomes an IOException carrying the status
            // code.
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            // contentLength is -1 when the server sends no length.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buf = new byte[8192];
                long read = 0;
                int last = -1;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    read += n;
                    // For example, 4096 bytes read of 8192 gives 50. An unknown total reports 0
                    // throughout. Progress is posted only when the whole percent changes, so a
                    // known size gives at most 101 posts.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    if (percent != last) progress.update(last = percent);
                }
            }
        }
        try {
            unzip(zip, dir);
        } finally {
            zip.delete();
        }
    }

    /** Entries that would land outside dir (zip slip) fail the whole unzip. */
    static void unzip(File zip, File dir) throws IOException {
        // The trailing separator stops a sibling such as "models2" from passing the prefix check
        // for "models".
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buf = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(dir, entry.getName());
                // An entry such as "../x" resolves outside root and aborts the unzip.
                if (!target.getCanonicalPath().startsWith(root)) throw new IOException("bad entry " + entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can come before its directory entry, so its parent directories are
                // created here.
                target.getParentFile().mkdirs();
                // Written under a temporary name, so a broken download leaves no model that looks
                // complete.
                File part = new File(target.getPath() + ".part");
                try (OutputStream out = new FileOutputStream(part)) {
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies only this entry.
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
                // A failed rename is treated as a write failure and stops the unzip.
                if (!part.renameTo(target)) throw new IOException("cannot write " + target);
            }
        }
    }
}
