/*
 * Deletes every book in the history store in one call.
 */
package com.garreza.zznovel.db

fun clearHistoryBody() {
    CallbackHandler.getHistorySession().bookDao.deleteAll()
}
