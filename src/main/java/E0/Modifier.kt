package E0

/** A modifier chain: then appends another modifier after this one. The companion is the empty modifier. */
interface Modifier {
    fun then(other: Modifier): Modifier = if (other === Modifier) this else Combined(this, other)

    /** Two modifiers, outer first. */
    class Combined(val outer: Modifier, val inner: Modifier) : Modifier {
        override fun equals(other: Any?) = other is Combined && outer == other.outer && inner == other.inner
        override fun hashCode() = 31 * outer.hashCode() + inner.hashCode()
    }

    /** The empty modifier: appending it changes nothing, and it adds nothing in front of another. */
    companion object : Modifier {
        override fun then(other: Modifier): Modifier = other
    }
}
