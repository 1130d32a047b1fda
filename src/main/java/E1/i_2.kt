package E1

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Completes the future that a resolver was attached to. */
typealias i_2 = CallbackToFutureAdapter.Completer<Any?>
