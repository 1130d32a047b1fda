package app.tasks

import app.futures.FutureCompleter
import app.scheduling.DelegatingScheduler
import java.util.concurrent.Callable

/** When due, calls the callable on the scheduler's delegate and completes the completer with its result. */
class CallableTask(
    val scheduler: DelegatingScheduler,
    val callable: Callable<*>,
    val completer: FutureCompleter,
    val kind: Int,
) : Runnable {
    override fun run() {
        scheduler.delegate.execute {
            try {
                completer.set(callable.call())
            } catch (e: Exception) {
                completer.setException(e)
            }
        }
    }
}
