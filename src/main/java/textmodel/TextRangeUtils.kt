package textmodel

import kotlin.math.abs

/** Reads a text range packed into a Long by [ranges.TextRanges.pack]. */
object TextRangeUtils {
    @JvmStatic
    fun start(range: Long): Int = (range shr 32).toInt()

    @JvmStatic
    fun end(range: Long): Int = (range and 0xFFFFFFFFL).toInt()

    @JvmStatic
    fun length(range: Long): Int = abs(end(range) - start(range))
}
