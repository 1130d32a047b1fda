package app.scheduling

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/** Waits on its scheduled executor, then hands the work to the delegate executor. */
class DelegatingScheduler(val delegate: Executor, val executor: ScheduledExecutorService)
