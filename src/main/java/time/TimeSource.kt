package time

/** A clock. */
fun interface TimeSource {
    fun currentTimeMillis(): Long
}
