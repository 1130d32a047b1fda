package app.flags

/** A fixed vector of boolean flags read by index. */
class FlagSource(private vararg val flags: Boolean) {
    fun getFlag(index: Int): Boolean = flags[index]
}
