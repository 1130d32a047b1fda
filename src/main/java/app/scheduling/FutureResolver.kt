package app.scheduling

import app.futures.FutureCompleter
import java.util.concurrent.ScheduledFuture

/** Schedules work that completes the given completer. */
interface FutureResolver {
    fun scheduleOn(completer: FutureCompleter): ScheduledFuture<*>
}
