package com.garreza.zznovel.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs the chapter-cache cleanup off the main thread. */
object ChapterCleaner {
    @JvmStatic
    fun clean() {
        CoroutineScope(Dispatchers.IO).launch { cleanChapterFiles() }
    }
}
