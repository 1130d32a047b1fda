package s0

/** The marker of a slot that holds nothing yet. */
object Empty {
    override fun toString() = "Empty"
}
