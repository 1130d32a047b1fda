package bj

/** Kotlin helpers. */
object d_2 {
    /** A value made by [initializer] on first use. */
    @JvmStatic
    fun <T> U(initializer: () -> T): Lazy<T> = lazy(initializer)
}
