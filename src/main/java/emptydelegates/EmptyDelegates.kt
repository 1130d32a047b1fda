package emptydelegates

/** Delegates that draw nothing of their own. */
object EmptyDelegates {
    @JvmField
    val DEFAULT: Any = Any()
}
