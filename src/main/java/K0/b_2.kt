package K0

/** A colour packed in a long: [a] is the value, its low six bits name the colour space. */
class b_2(@JvmField val a: Long) {
    companion object {
        /** The colour space of the packed colour [value]. */
        @JvmStatic
        fun e(value: Long): Int = (value and 0x3fL).toInt()
    }
}
