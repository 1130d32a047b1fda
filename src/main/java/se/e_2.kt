package se

import java.util.concurrent.Executor
import schedulers.AppSchedulers

/** Shared executors; [c] is the one for input and output. */
object e_2 {
    @JvmField
    val c: Executor = AppSchedulers.IO
}
