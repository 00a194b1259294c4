/*
 * Static helpers over the greenDAO session's book and chapter tables: saving, counting, existence
 * checks, deleting a book's chapters, and listing the shelf sorted by the stored arrangement
 * preference. updateBookInfo applies a server update to a saved book and writes it back. When that
 * book has no stored update times, it first wipes the book's cached chapters. It then copies the
 * same fields onto the matching entry in the separate history session, whose save goes through
 * HistoryStore on a background coroutine.
 */
package com.garreza.zznovel.db;

import sorting.DeviceStateStore;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.BookChangeVer4;
import com.garreza.zznovel.dao.BookDao;
import com.garreza.zznovel.dao.ZhangDao;
import com.garreza.zznovel.helper.DateFormats;
import com.garreza.zznovel.helper.PrefsHolder;

import app.reader.util.ChapterFiles;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public abstract class BookStore {
    /**
     * insertOrReplace overwrites any row with the same key, so saving a book twice leaves one row.
     */
    public static void saveBook(Book book) {
        if (book == null) return;
        TypedHolder.getDatabaseSession().bookDao.insertOrReplace(book);
    }

    /**
     * Each element is cast to Book, so any other type throws ClassCastException; null elements are
     * skipped by saveBook.
     */
    public static void saveBooks(List list) {
        for (int i = 0; i < list.size(); i++) {
            Book book = (Book) list.get(i);
            saveBook(book);
        }
    }

    public static void deleteChaptersByBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) return;
        // The rows are deleted in the database, but matching entities already loaded into the
        // session stay in memory.
        TypedHolder.getDatabaseSession().zhangDao.queryBuilder().where(ZhangDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static int countBooks() {
        return TypedHolder.getDatabaseSession().bookDao.queryBuilder().list().size();
    }

    public static List getSortedBooks() {
        // A missing preference reads as 1, which takes the DeviceStateStore(2) branch.
        int arrangeType = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("ARRANGETYPE", 1);
        // Rows come out in descending TopTime order, and Collections.sort is stable, so books the
        // chosen comparator ranks equal keep this TopTime order.
        List books = TypedHolder.getDatabaseSession().bookDao.queryBuilder().orderDesc(BookDao.Properties.TopTime).list();
        if (arrangeType == 0) {
            Collections.sort(books, new DeviceStateStore(3));
            return books;
        } else {
            Collections.sort(books, new DeviceStateStore(2));
            return books;
        }
    }

    public static boolean hasBook(String bookId) {
        if (TextUtils.isEmpty(bookId)) return false;
        return ((Book) TypedHolder.getDatabaseSession().bookDao.queryBuilder().where(BookDao.Properties._id.eq(bookId)).build().unique()) != null;
    }

    public static void updateBookInfo(BookChangeVer4.Data chapterUp) {
        // Nothing happens for a null update, an update without an id, or a book that is not saved
        // locally.
        if (chapterUp == null || TextUtils.isEmpty(chapterUp.get_id())) return;

        Book bookInfo = (Book) TypedHolder.getDatabaseSession().bookDao.queryBuilder().where(BookDao.Properties._id.eq(chapterUp.get_id())).build().unique();
        if (bookInfo != null) {
            if ((!TextUtils.isEmpty(bookInfo.novelInfoTime) || !TextUtils.isEmpty(bookInfo.endChapterUpdateTime)) ) {

            } else {
                // No update times stored yet: drop the cached chapters and catalogue.
                try {
                    // Any exception from these three cleanup steps is swallowed, so the update
                    // still goes on and is saved.
                    deleteChaptersByBookId(bookInfo.get_id());
                    ChapterFiles.deleteBookDir(bookInfo._id);
                    bookInfo.catalogueCacheCode = "";
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }

            // hasUp is only ever set to true here and never cleared, so a flag raised by an
            // earlier update survives later ones.
            if (DateFormats.isLater(bookInfo.endChapterUpdateTime, chapterUp.getChapterUp())) {
                bookInfo.hasUp = true;
            }

            bookInfo.chapterLast = chapterUp.getChapterLast();
            bookInfo.lastChapter = chapterUp.getChapterLast();
            bookInfo.cover = chapterUp.getFaceImg();
            bookInfo.bookName = chapterUp.getName();
            bookInfo.writer = chapterUp.getAuthorName();
            bookInfo.novelInfoTime = chapterUp.getBookUp();
            bookInfo.blocked = chapterUp.getReadNo();
            bookInfo.endChapterUpdateTime = chapterUp.getChapterUp();
            // Chained assignment: chapterNum and realSize both get the update's chapter count.
            bookInfo.realSize = (bookInfo.chapterNum = chapterUp.getChapterNum());

            TypedHolder.getDatabaseSession().bookDao.insertOrReplace(bookInfo);

            // Apply the same update to the reading history entry, if any.
            CoroutineScope scope = HistoryStore.scope;
            if (!TextUtils.isEmpty(chapterUp.get_id())) {
                // The history entry keeps its own endChapterUpdateTime, so its hasUp is judged
                // independently of the shelf copy.
                Book historyBook = (Book) CallbackHandler.getHistorySession().bookDao.queryBuilder().where(BookDao.Properties._id.eq(chapterUp.get_id())).build().unique();
                if (historyBook != null) {
                    if (DateFormats.isLater(historyBook.endChapterUpdateTime, chapterUp.getChapterUp())) {
                        historyBook.hasUp = true;
                    }
                    historyBook.chapterLast = chapterUp.getChapterLast();
                    historyBook.lastChapter = chapterUp.getChapterLast();
                    historyBook.cover = chapterUp.getFaceImg();
                    historyBook.bookName = chapterUp.getName();
                    historyBook.writer = chapterUp.getAuthorName();
                    historyBook.novelInfoTime = chapterUp.getBookUp();
                    historyBook.blocked = chapterUp.getReadNo();
                    historyBook.endChapterUpdateTime = chapterUp.getChapterUp();
                    historyBook.realSize = (historyBook.chapterNum = chapterUp.getChapterNum());
                    // The save is launched on HistoryStore's IO scope, so it may finish after this
                    // method returns.
                    HistoryStore.refreshBookInfo(historyBook);
                }
            }
        }
    }

}
