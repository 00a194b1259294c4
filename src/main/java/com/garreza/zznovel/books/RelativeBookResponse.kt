/*
 * Response model carrying a nullable code, message and list of Book.
 */
package com.garreza.zznovel.books

data class RelativeBookResponse(
    val code: Int?,
    val data: List<Book>?,
    val msg: String?
)
