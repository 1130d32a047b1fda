package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names worker threads "worker-N"; with [daemon] they do not keep the process alive. */
class WorkerThreadFactory(val daemon: Boolean) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "worker-" + count.incrementAndGet()).also { it.isDaemon = daemon }
}
