package E0

/** A modifier chain: B0 appends another modifier after this one. */
interface o_2 {
    fun B0(other: o_2): o_2 = if (other === l.a) this else Combined(this, other)

    /** Two modifiers, outer first. */
    class Combined(val outer: o_2, val inner: o_2) : o_2 {
        override fun equals(other: Any?) = other is Combined && outer == other.outer && inner == other.inner
        override fun hashCode() = 31 * outer.hashCode() + inner.hashCode()
    }
}
