package inject

/** A value made on the first get() and kept for every later one. */
class LazyRef(factory: () -> Any?) {
    private val value by lazy(factory)

    fun get(): Any? = value
}
