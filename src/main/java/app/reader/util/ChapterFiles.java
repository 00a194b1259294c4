/*
 * Stores chapter text as .nb files under FileUtils.TTS_DIR, one folder per book, and reads a
 * book's chapter list from the database. Each folder name is the book id with the characters
 * matched by the shared regex removed. writeChapter gets its file through getChapterFile, which
 * creates the file if needed. The two has- methods test that same path without creating anything.
 * deleteBookDir removes a book's folder through deleteDirectory.
 */
package app.reader.util;

import android.text.TextUtils;


import com.garreza.zznovel.dao.ZhangDao;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.read.content.ZhangSave;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public abstract class ChapterFiles {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * A null id is ignored. For example, id a.b/c maps to folder TTS_DIR + abc, the same folder
     * getChapterFile uses.
     */
    public static synchronized void deleteBookDir(String str) {
        if (str == null) {
            return;
        }
        deleteDirectory(FileUtils.TTS_DIR + str.replaceAll("[\\\\/:*?\"<>|.]", ""));
    }

    /**
     * Returns TTS_DIR + cleaned book id + separator + chapter name + .nb, creating the folders and
     * an empty file when they are missing. An IOException is swallowed, so the returned File may
     * not exist.
     */
    public static File getChapterFile(String str, String str2) {
        File file;
        String str3 = FileUtils.TTS_DIR + str.replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + str2 + ".nb";
        // Locks on FileUtils.class so two callers do not both try to create the same folders and
        // file at once.
        synchronized (FileUtils.class) {
            file = new File(str3);
            try {
                if (!file.exists()) {
                    File file2 = new File(file.getParent());
                    if (!file2.exists()) {
                        file2.mkdirs();
                    }
                    file.createNewFile();
                }
            } catch (IOException e) {
            }
        }
        return file;
    }

    /**
     * A null or empty id returns null rather than an empty list. Otherwise the book's chapters
     * come back ordered by CurrIndex ascending.
     */
    public static List<Zhang> loadChapters(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return TypedHolder.getDatabaseSession().zhangDao.queryBuilder().where(ZhangDao.Properties.BookId.eq(str)).orderAsc(ZhangDao.Properties.CurrIndex).build().list();
    }

    public static boolean hasChapterFile(Zhang zhang) {
        // The same path getChapterFile writes: the book id without \ / : * ? " < > | and dots.
        return new File(FileUtils.TTS_DIR + zhang.getBookId().replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + zhang.chapterHashCode + ".nb").exists();
    }

    /**
     * Checks the same path scheme, built from the save's id and chapter code.
     */
    public static boolean hasSavedChapter(ZhangSave zhangSave) {
        return new File(FileUtils.TTS_DIR + zhangSave.getId().replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + zhangSave.getChapterCode() + ".nb").exists();
    }

    /**
     * A trailing separator is added before the checks, and a missing path or a plain file returns
     * false.
     */
    public static boolean deleteDirectory(String str) {
        if (!str.endsWith(File.separator)) {
            str = str + File.separator;
        }
        File file = new File(str);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        boolean zDelete = true;
        for (File file2 : file.listFiles()) {
            if (file2.isFile()) {
                String absolutePath = file2.getAbsolutePath();
                File file3 = new File(absolutePath);
                // A file that vanished or stopped being a plain file between listing and deletion
                // counts as a failure.
                zDelete = (!file3.exists() || !file3.isFile()) ? false : file3.delete();
                if (!zDelete) {
                    break;
                }
            } else if (file2.isDirectory()) {
                zDelete = deleteDirectory(file2.getAbsolutePath());
                if (!zDelete) {
                    break;
                }
            }
        }
        // The first failure stops the walk and keeps this directory, while the deletions already
        // done stay done.
        if (zDelete) {
            return file.delete();
        }
        return false;
    }

    /**
     * Arguments are book id, chapter name, title and content; null content writes nothing and
     * returns false. Otherwise the file is overwritten, so title T and content C leave T\n\nC\n\n
     * in it. This method locks on ChapterFiles.class, and getChapterFile then also locks on
     * FileUtils.class.
     */
    public static synchronized boolean writeChapter(String str, String str2, String str3, String str4) {
        if (str4 == null) {
            return false;
        }
        File chapterFile = getChapterFile(str, str2);
        try {
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(chapterFile));
            try {
                bufferedWriter.write(str3 + "\n\n");
                bufferedWriter.write(str4);
                bufferedWriter.write("\n\n");
                bufferedWriter.flush();
                bufferedWriter.close();
                return true;
            } catch (Throwable th) {
                try {
                    bufferedWriter.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (IOException e) {
            // Any IOException, including failure to open the writer, is printed and reported as
            // false.
            e.printStackTrace();
            return false;
        }
    }
}
