/*
 * Holds one chapter's pagination state: its catalogue index, its pages, per-page start and end
 * offsets, its status (starting as LOADING) and an error message. Lookups clamp the position or
 * return -1 instead of throwing.
 */
package app.reader

import com.garreza.zznovel.read.TxtChapter
import kotlin.math.max
import kotlin.math.min

class Chapter(// 章节所在目录下标
    @JvmField val index: Int
) {
    // 分页
    @kotlin.jvm.JvmField
    val pages: ArrayList<TxtPage> = ArrayList()

    // 内容加载失败的原因
    @JvmField
    var errorMessage: String? = null

    // 页起始点
    @JvmField
    val offsets = ArrayList<Int>()

    // 页尾点
    @JvmField
    val endOffsets = ArrayList<Int>()

    // 章节状态
    @JvmField
    var status: TxtChapter.Status = TxtChapter.Status.LOADING

    fun setStatus(status: TxtChapter.Status) {
        this.status = status
    }

    fun getPage(position: Int): TxtPage? { // 数据取安全处理
        return if (pages.isNotEmpty()) {
            // Clamps the position: with 4 pages, -3 gives page 0 and 10 gives page 3; null only
            // when there are no pages.
            pages[max(0, min(position, pages.size - 1))]
        } else {
            null
        }
    }

    fun getOffset(page: Int): Int {
        // Any page outside offsets returns -1.
        return if (page in offsets.indices) offsets[page]
        else -1
    }

    /**
     * Assumes endOffsets ascends and returns the first page whose range (previous end, own end]
     * holds index; page 0 also takes any index up to its end. With [99,199], 150 gives 1 and 250
     * gives -1.
     */
    fun findPageIndex(index: Int): Int {
        for (i in endOffsets.indices) {
            if ((i == 0 || endOffsets[i - 1] < index) && index <= endOffsets[i]) {
                return i
            }
        }
        return -1
    }

}
