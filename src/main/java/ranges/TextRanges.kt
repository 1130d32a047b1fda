package ranges

import kotlin.math.abs

/** A text range packed into a Long: start in the high 32 bits, end in the low; the ends may be in either order. */
object TextRanges {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun start(range: Long): Int = (range shr 32).toInt()

    @JvmStatic
    fun end(range: Long): Int = (range and 0xFFFFFFFFL).toInt()

    /** The smaller offset. */
    @JvmStatic
    fun min(range: Long): Int = minOf(start(range), end(range))

    /** The larger offset. */
    @JvmStatic
    fun max(range: Long): Int = maxOf(start(range), end(range))

    /** How many characters the range covers. */
    @JvmStatic
    fun length(range: Long): Int = abs(end(range) - start(range))
}
