package s2

/** A named key; it is known by its name. */
class NamedKey(val name: String) {
    override fun toString() = name
}
