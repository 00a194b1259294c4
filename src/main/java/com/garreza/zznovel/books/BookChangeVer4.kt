/*
 * Response model for a list of books, each with author, cover, chapter count, latest chapter, read
 * count and an untyped `update` value.
 */
package com.garreza.zznovel.books

data class BookChangeVer4(
    val code: Int,
    val `data`: List<Data>,
    val msg: String
) {
    data class Data(
        val _id: String,
        val authorName: String,
        val bookUp: String,
        val chapterLast: String,
        val chapterNum: Int,
        val chapterUp: String,
        val faceImg: String,
        val name: String,
        val readNo: Int,
        val redate: String,
        val update: Any
    )
}
