package checks

/** Null checks for values that dependencies hand in. */
object NullChecks {
    @JvmStatic
    fun <T> require(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
