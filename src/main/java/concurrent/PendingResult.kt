package concurrent

import java.util.concurrent.CompletableFuture

/** A result that arrives later. */
open class PendingResult : CompletableFuture<Any?>()
