/*
 * Holds the app's cache and tts folder paths plus helpers that create, delete, measure and format
 * the size of files and folder trees. Both paths are built once at class load from the application
 * instance's files directory, so that instance must exist before first use.
 */
package app.reader.util;

import com.garreza.zznovel.GlobleApplication;

import java.io.File;
import java.text.DecimalFormat;

public abstract class FileUtils {
    public static final String CACHE_DIR = GlobleApplication.instance.getFilesDir().getAbsolutePath() + File.separator + "cache" + File.separator;
    public static final String TTS_DIR = GlobleApplication.instance.getFilesDir().getAbsolutePath() + File.separator + "tts" + File.separator;

    /**
     * Creates missing parents first by recursing upward until a parent exists. Failures, such as a
     * path whose parent is null, are only printed.
     */
    public static void ensureDir(String str) {
        try {
            File file = new File(str);
            if (file.getParentFile().exists()) {
                file.mkdir();
                file.getAbsolutePath();
                return;
            }
            ensureDir(file.getParentFile().getAbsolutePath());
            file.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes children depth first so each folder is empty before its own delete; failed deletes
     * are ignored.
     */
    public static synchronized void deleteRecursive(String str) {
        File file = new File(str);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                deleteRecursive(file2.getPath());
            }
        }
        file.delete();
    }

    /**
     * Sums file lengths over the whole tree, and a missing path gives 0.
     */
    public static long sizeOf(File file) {
        if (file.exists()) {
            long j = 0;
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    File file2 = listFiles[i];
                    j += sizeOf(file2);
                    i++;
                }
                return j;
            }
            return file.length();
        }
        return 0L;
    }

    public static String formatSize(String str) {
        long jSizeOf = sizeOf(new File(str));
        if (jSizeOf <= 0) {
            return "0";
        }
        String[] strArr = {"b", "kb", "M", "G", "T"};
        // Picks the unit from the base-1024 power. For example, 1536 bytes gives a log ratio of
        // about 1.06, so index 1, and 1536 / 1024 prints as 1.5 kb.
        int iLog10 = (int) (Math.log10(jSizeOf) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.##").format(jSizeOf / Math.pow(1024.0d, iLog10)) + " " + strArr[iLog10];
    }
}
