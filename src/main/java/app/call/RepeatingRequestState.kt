package app.call

/** The wait for a repeating camera request to start; [completer] completes it. */
class RepeatingRequestState {
    @JvmField
    var completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null
}
