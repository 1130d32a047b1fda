package k1

/** A semantics property key, known by its name. */
class u_2<T>(val name: String) {
    override fun toString() = name
}
