package com.garreza.zznovel.read;

/**
 * Holds the load state of a chapter (app.reader.Chapter). The ordinals are read by
 * ChapterPageLoader.getStatusMessage: 0 loading, 2 failed, 3 empty content, 4 empty catalogue.
 */
public final class TxtChapter {
    private TxtChapter() {
    }

    public enum Status {
        LOADING, FINISH, ERROR, EMPTY, CATEGORY_EMPTY
    }
}
