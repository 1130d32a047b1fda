package app.scheduling

import app.futures.FutureCompleter

/** When due, runs the runnable on the scheduler's delegate, then completes the completer. */
class CompletingRunnable(
    val scheduler: DelegatingScheduler,
    val runnable: Runnable,
    val completer: FutureCompleter,
    val kind: Int,
) : Runnable {
    override fun run() {
        scheduler.delegate.execute {
            try {
                runnable.run()
                completer.set(null)
            } catch (e: Exception) {
                completer.setException(e)
            }
        }
    }
}
