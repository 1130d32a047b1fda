package app.futures

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/** Work that may be cancelled before or while it runs. */
class PendingFuture(work: Callable<Any?>) : FutureTask<Any?>(work)
