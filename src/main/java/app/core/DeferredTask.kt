package app.core

/** Work deferred to a later turn of the main loop. */
fun interface DeferredTask {
    fun execute()
}
