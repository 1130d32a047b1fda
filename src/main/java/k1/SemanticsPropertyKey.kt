package k1

/** A semantics property key, known by its name. */
class SemanticsPropertyKey<T>(val name: String) {
    override fun toString() = name
}
