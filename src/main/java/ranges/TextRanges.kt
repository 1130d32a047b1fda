package ranges

object TextRanges {
    /** Packs a text range into a Long: start in the high 32 bits, end in the low. */
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
