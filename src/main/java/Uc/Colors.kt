package Uc

/** Colour helpers. */
object Colors {
    /** The packed value of an unspecified colour. */
    const val UNSPECIFIED = 16L

    /** Whether the packed colour [value] is specified. */
    @JvmStatic
    fun isSpecified(value: Long): Boolean = value != UNSPECIFIED
}
