package s0

/** The marker of a slot that holds nothing yet (a). */
class l private constructor() {
    override fun toString() = "Empty"

    companion object {
        @JvmField
        val a = l()
    }
}
