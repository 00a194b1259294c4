/*
 * Saves a book to the history store, replacing any stored entry with the same key.
 */
package com.garreza.zznovel.db

import com.garreza.zznovel.books.Book

fun refreshBookInfoVer4Body(bookVer4: Book) {
    CallbackHandler.getHistorySession().bookDao.insertOrReplace(bookVer4)
}
