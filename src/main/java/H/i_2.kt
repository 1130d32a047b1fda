package H

/** A future over a list of futures; [f] is the completer attached to it, once. */
class i_2 {
    @JvmField
    var f: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null
}
