package mediautil

/** Converts between micro- and milliseconds, keeping the unset time (-9223372036854775807) unset. */
object TimeUtil {
    const val TIME_UNSET = -9223372036854775807L

    @JvmStatic
    fun usToMs(us: Long): Long = if (us == TIME_UNSET) us else us / 1000

    @JvmStatic
    fun msToUs(ms: Long): Long = if (ms == TIME_UNSET) ms else ms * 1000
}
