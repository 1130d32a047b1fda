package app.scheduling

import app.futures.FutureCompleter
import app.tasks.CallableTask
import java.util.concurrent.Executors

/** When due, runs the runnable on the scheduler's delegate, then completes the completer. */
class CompletingRunnable(
    val scheduler: DelegatingScheduler,
    val runnable: Runnable,
    val completer: FutureCompleter,
    val kind: Int,
) : Runnable by CallableTask(scheduler, Executors.callable(runnable), completer, kind)
