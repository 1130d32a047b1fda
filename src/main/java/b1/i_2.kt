package b1

/** The named content scales: b fits the content inside the bounds, d leaves it unscaled. */
class i_2 private constructor(private val name: String) : j_2 {
    override fun toString() = name

    companion object {
        @JvmField
        val b: j_2 = i_2("Fit")

        @JvmField
        val d: j_2 = i_2("None")
    }
}
