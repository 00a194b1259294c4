package com.garreza.zznovel.db;

import android.text.TextUtils;

import com.garreza.zznovel.books.Book;

import kotlinx.coroutines.Z_2;
import kotlinx.coroutines.s;
import kotlinx.coroutines.y_2;

public abstract class HistoryStore {
    /**
     * Built once when the class loads; BookStore also uses this scope for history updates.
     */
    public static final v2.c scope;
    static {
        x2.e dispatcher = y_2.a;
        scope = s.a(x2.d_2.a.plus(new Z_2(null)));
    }

    public static final void addHistory(Book book) {
        // A null book or one with an empty id is ignored.
        if (book == null || TextUtils.isEmpty(book._id)) return;
        HistoryManager$addHistory$1 task = new HistoryManager$addHistory$1(book, null);
        s.g(scope, null, task, 3);
    }

    public static final void clearHistory() {
        HistoryManager$clearHistory$1 task = new HistoryManager$clearHistory$1(null);
        s.g(scope, null, task, 3);
    }

}
