package m0

/** How the text is laid out: one line a paragraph, [linesPerPage] lines a page. */
class TextLayout(val linesPerPage: Int = 1) {
    /** The offset [lines] lines below (above when negative) [offset] in [text], in the same column as far as the line allows. */
    fun moveByLines(text: String, offset: Int, lines: Int): Int {
        val lineStarts = listOf(0) + text.indices.filter { text[it] == '\n' }.map { it + 1 }
        val line = lineStarts.indexOfLast { it <= offset }
        val column = offset - lineStarts[line]
        val target = line + lines
        if (target < 0) return 0
        if (target >= lineStarts.size) return text.length
        val lineEnd = if (target + 1 < lineStarts.size) lineStarts[target + 1] - 1 else text.length
        return minOf(lineStarts[target] + column, lineEnd)
    }
}
