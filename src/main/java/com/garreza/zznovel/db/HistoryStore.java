/*
 * Runs reading-history writes off the calling thread. Adding and refreshing an entry are launched
 * as fire-and-forget coroutines on one shared scope, while clearing runs synchronously.
 */
package com.garreza.zznovel.db;

import android.text.TextUtils;

import com.garreza.zznovel.books.Book;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class HistoryStore {
    public static final CoroutineScope scope;
    static {
        // The IO dispatcher plus a SupervisorJob means one failing launch does not cancel the
        // scope or the other pending writes.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    }

    public static final void addHistory(Book book) {
        if (book == null || TextUtils.isEmpty(book._id)) return;
        launch(() -> HistoryManagerAddHistoryBodyKt.addHistoryBody(book));
    }

    public static final void clearHistory() {
        // Cleared at once rather than in scope: the caller refreshes the list right after.
        HistoryManagerClearHistoryBodyKt.clearHistoryBody();
    }

    public static final void refreshBookInfo(Book book) {
        launch(() -> HistoryManagerRefreshBookInfoVer4BodyKt.refreshBookInfoVer4Body(book));
    }

    /**
     * Wraps the body in a coroutine that returns Unit. Launches are not ordered, and since the IO
     * dispatcher uses many threads, two writes may run at once.
     */
    private static void launch(Runnable body) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> {
            body.run();
            return Unit.INSTANCE;
        });
    }
}
