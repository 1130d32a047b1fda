package E0

/** The empty modifier: appending it changes nothing, and it adds nothing in front of another. */
class l private constructor() : o_2 {
    override fun B0(other: o_2): o_2 = other

    companion object {
        @JvmField
        val a = l()
    }
}
