package app.futures

import java.util.concurrent.CompletableFuture

/** Completes a scheduled future with the result of its work, or with the failure. */
class FutureCompleter : CompletableFuture<Any?>() {
    fun set(value: Any?) {
        complete(value)
    }

    fun setException(error: Throwable) {
        completeExceptionally(error)
    }
}
