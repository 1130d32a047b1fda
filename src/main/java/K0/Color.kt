package K0

/** A colour packed in a long: [value] is the value, its low six bits name the colour space. */
class Color(@JvmField val value: Long) {
    companion object {
        /** The colour space of the packed colour [value]. */
        @JvmStatic
        fun colorSpace(value: Long): Int = (value and 0x3fL).toInt()
    }
}
