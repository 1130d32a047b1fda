package s2

/** A named key; it is known by its name. */
class e_2(val name: String) {
    override fun toString() = name
}
