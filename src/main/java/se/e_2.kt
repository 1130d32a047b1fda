package se

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Shared executors; [c] is the one for input and output. */
object e_2 {
    @JvmField
    val c: Executor = Executors.newCachedThreadPool()
}
