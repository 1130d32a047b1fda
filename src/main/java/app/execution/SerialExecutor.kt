/*
 * Runs submitted tasks strictly one at a time. Each task is wrapped so that, when it ends, the
 * next queued task is handed to the backing executor.
 */
package app.execution

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs the tasks handed to it one after another on the backing executor. */
class SerialExecutor(private val backing: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(Runnable {
            try {
                command.run()
            } finally {
                // Runs even when the task throws, so the queue never stalls.
                scheduleNext()
            }
        })
        if (active == null) scheduleNext()
    }

    @Synchronized
    private fun scheduleNext() {
        active = tasks.poll()
        active?.let { backing.execute(it) }
    }
}
