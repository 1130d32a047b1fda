package w

/**
 * A capture session: [lock] is its lock; [startOpening] moves it to opening, [heldSurfaces] holds
 * the surfaces it was configured with and [openCaptureSessionCompleter] completes its opening.
 */
class SynchronizedCaptureSession {
    @JvmField
    val lock = Any()
    @JvmField
    var state = "INITIALIZED"
    @JvmField
    var heldSurfaces: List<*>? = null
    @JvmField
    var openCaptureSessionCompleter: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null

    fun startOpening() {
        check(state == "INITIALIZED") { "Cannot open a session in state $state" }
        state = "OPENING"
    }
}
