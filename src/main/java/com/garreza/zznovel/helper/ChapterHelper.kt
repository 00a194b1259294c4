/*
 * Reconciles a book's saved reading position with a newly loaded chapter list, then saves the
 * chosen index; also drops chapter records that have no number.
 */
package com.garreza.zznovel.helper

import android.text.TextUtils
import com.garreza.zznovel.books.Book
import com.garreza.zznovel.books.ChapterList
import com.garreza.zznovel.read.content.Zhang
import kotlin.math.min

object ChapterHelper {
	@JvmStatic
	fun syncCurrentChapter(book: Book, zhangList: List<Zhang>) {
		var found = false
		var foundIndex = -1
		// The stored unique id takes priority over the stored index, so a reordered list still
		// resolves to the same chapter.
		if (!TextUtils.isEmpty(book.currentChapterUniqueId) && zhangList.isNotEmpty()) {
			for (i in zhangList.indices) {
				if (zhangList[i].uniqueId == book.currentChapterUniqueId) {
					found = true
					foundIndex = i
					break
				}
			}
		}
		// The fallback clamps the index to the last chapter. For example, currChar 12 with 10
		// chapters becomes 9, the page restarts at 0 and the id is re-pointed to chapter 9.
		if (!found || foundIndex == -1) {
			foundIndex = min(book.currChar, zhangList.size - 1)
			book.currChar = foundIndex
			book.currPage = 0
			book.currentChapterUniqueId = zhangList[foundIndex].uniqueId
		} else {
			if (book.currChar != foundIndex) book.currChar = foundIndex
			// A matched chapter keeps its page only when hasCache is set.
			if (!zhangList[foundIndex].hasCache) book.currPage = 0
		}
		CommonUtils.saveChapterIndex(book.currChar, book._id)
	}
	@JvmStatic
	fun filterValidChapters(chapters: List<ChapterList.Data.Chapter>?): List<ChapterList.Data.Chapter> {
		// A null list yields an empty list.
		return chapters?.filter { !it.num.isNullOrEmpty() } ?: emptyList()
	}
}
