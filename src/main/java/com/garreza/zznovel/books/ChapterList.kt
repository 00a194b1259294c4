/*
 * Immutable model of a chapter-list response: a status code and message wrapping one Data record,
 * which holds chapter count, URL, keys, dates and the Chapter entries.
 */
package com.garreza.zznovel.books

data class ChapterList(
    val code: Int,
    val data: Data,
    val msg: String
) {
    data class Data(
        val _id: String,
        val chapterNum: Int,
        val chapterUrl: String,
        val chapters: List<Chapter>,
        val chaptersOnlyKey: String,
        val redate: String,
        val update: String
    ) {
        data class Chapter(
            val num: String,
            val onlyKey: String,
            val tit: String
        )
    }
}
