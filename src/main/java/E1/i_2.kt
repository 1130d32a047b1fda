package E1

import java.util.concurrent.CompletableFuture

/** Completes the future that a resolver was attached to. */
class i_2 {
    @JvmField
    val future = CompletableFuture<Any?>()
}
