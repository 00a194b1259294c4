/*
 * Holds one page's index, start offset, text lines and optional marks.
 */
package app.reader

class TxtPage(@JvmField val index: Int) {
    @JvmField
    var startOffset = 0
    @JvmField
    val lines: ArrayList<String> = ArrayList()

    @JvmField
    var marks: ArrayList<ShowLine>? = null
    val text: String
        get() {
            // Lines are joined without separators and rebuilt on each read.
            val sb = StringBuilder()
            for (line in lines) sb.append(line)
            return sb.toString()
        }

    fun getLine(lineIndex: Int): String {
        // Throws IndexOutOfBoundsException outside lines.
        return lines[lineIndex]
    }
}
