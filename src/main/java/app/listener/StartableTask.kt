package app.listener

/** A task that TaskRunnable (type 1) starts. */
fun interface StartableTask {
    fun start()
}
