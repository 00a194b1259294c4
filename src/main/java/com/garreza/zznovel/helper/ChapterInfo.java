package com.garreza.zznovel.helper;

/**
 * The saved reading position of a book: the index of its current chapter.
 */
public class ChapterInfo {
    public int chapterIndex;
}
