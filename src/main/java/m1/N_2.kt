package m1

/**
 * A text range packed in a Long: the start in the upper 32 bits, the end in the lower 32 bits (the end may
 * come before the start when the selection runs backwards).
 */
object N_2 {
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    fun start(range: Long): Int = (range ushr 32).toInt()

    fun end(range: Long): Int = (range and 0xffffffffL).toInt()

    /** True when the range is empty (a cursor). */
    @JvmStatic
    fun b(range: Long): Boolean = start(range) == end(range)

    /** The range's larger offset. */
    @JvmStatic
    fun d(range: Long): Int = maxOf(start(range), end(range))

    /** The range's smaller offset. */
    @JvmStatic
    fun e(range: Long): Int = minOf(start(range), end(range))
}
