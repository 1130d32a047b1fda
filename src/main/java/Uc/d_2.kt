package Uc

/** Colour helpers. */
object d_2 {
    /** The packed value of an unspecified colour. */
    const val UNSPECIFIED = 16L

    /** Whether the packed colour [value] is specified. */
    @JvmStatic
    fun F(value: Long): Boolean = value != UNSPECIFIED
}
