package H

import androidx.concurrent.futures.CallbackToFutureAdapter

/** A future over a list of futures; [resultCompleter] is the completer attached to it, once. */
class ListFuture {
    @JvmField
    var resultCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
}
