package app.work

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor

/** Queues work and runs it, in order, when TaskRunnable (type 7) hands it to the executor. */
class WorkScheduler(@JvmField val executor: Executor) {
    private val pending = ConcurrentLinkedQueue<Runnable>()

    fun schedule(work: Runnable) {
        pending.add(work)
    }

    fun runPending() {
        while (true) {
            val work = pending.poll() ?: return
            work.run()
        }
    }
}
