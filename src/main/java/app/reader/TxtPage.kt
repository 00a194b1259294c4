package app.reader

class TxtPage(val index: Int) {
    var startOffset = 0
    val lines: ArrayList<String> = ArrayList()

    var marks: ArrayList<Int>? = null
    /**
     * Lines are joined with no separator, so breaks appear only where the line strings contain
     * them.
     */
    val text: String
        get() {
            val sb = StringBuilder()
            for (line in lines) sb.append(line)
            return sb.toString()
        }

    fun getLine(lineIndex: Int): String {
        return lines[lineIndex]
    }
}
