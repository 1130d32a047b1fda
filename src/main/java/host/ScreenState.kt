package host

/** Whether a screen is finished, i.e. finishing or gone. */
class ScreenState(private val finished: Boolean) {
    fun isFinished(): Boolean = finished
}
