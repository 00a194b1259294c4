/*
 * Marks a book as just read and saves it to the history store. It then trims the history so that
 * at most 100 books remain, deleting the least recently read.
 */
package com.garreza.zznovel.db

import com.garreza.zznovel.books.Book
import com.garreza.zznovel.dao.BookDao
import com.garreza.zznovel.helper.DateFormats

fun addHistoryBody(book: Book) {
    book.readTime = DateFormats.currentTime()
    book.readMills = System.currentTimeMillis()
    book.readed = true
    CallbackHandler.getHistorySession().bookDao.insertOrReplace(book)

    val list = CallbackHandler.getHistorySession().bookDao.queryBuilder().orderDesc(BookDao.Properties.ReadMills).list()

    // keep only the 100 most recently read books
    if (list.size >= 100) {
        // The list is newest first, so the tail holds the oldest books: with 103 books,
        // takeLast(3) deletes three, and at exactly 100 it deletes none.
        val list1 = list.takeLast(list.size - 100)
        CallbackHandler.getHistorySession().bookDao.deleteInTx(list1)
    }
}
