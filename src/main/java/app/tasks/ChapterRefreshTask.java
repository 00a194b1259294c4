package app.tasks;

import org.greenrobot.eventbus.EventBus;

import event.BooksRefreshEvent;

/**
 * Background step run after the reader changed its book (position or catalogue); kind 5 tells
 * the shelf to reload its books, so it shows the new progress.
 */
public final class ChapterRefreshTask implements Runnable {
    public final int kind;

    public ChapterRefreshTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            EventBus.getDefault().post(new BooksRefreshEvent());
        }
    }
}
