package com.garreza.zznovel.db

import com.garreza.zznovel.books.Book

fun refreshBookInfoVer4Body(bookVer4: Book) {
    // Goes through DatabaseSession, not HistorySession, and overwrites any row with the same key.
    DatabaseSession.instance().bookDao.insertOrReplace(bookVer4)
}
