package m1

import ranges.TextRanges

/**
 * A text range packed in a Long as [TextRanges.pack] does (the end may come before the start when the
 * selection runs backwards).
 */
object TextRange {
    fun pack(start: Int, end: Int): Long = TextRanges.pack(start, end)

    fun start(range: Long): Int = TextRanges.start(range)

    fun end(range: Long): Int = TextRanges.end(range)

    /** True when the range is empty (a cursor). */
    @JvmStatic
    fun collapsed(range: Long): Boolean = start(range) == end(range)

    /** The range's larger offset. */
    @JvmStatic
    fun max(range: Long): Int = TextRanges.max(range)

    /** The range's smaller offset. */
    @JvmStatic
    fun min(range: Long): Int = TextRanges.min(range)
}
