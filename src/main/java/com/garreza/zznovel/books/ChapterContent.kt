/*
 * Response model for one chapter: status code, message, `ok` flag, title and body text.
 */
package com.garreza.zznovel.books

data class ChapterContent(
    val code: Int,
    val `data`: Data,
    val msg: String,
    val ok: Boolean
) {
    data class Data(
        val body: String,
        val chaptersOnlyKey: String,
        val onlyKey: String,
        val title: String
    )
}
