package app.queue

import app.collectutil.TaskStore
import java.util.concurrent.Executor

/** Runs the sending task queued in tasks under "sending_queue_key" on its executor. */
class SendingQueue(private val executor: Executor) {
    @JvmField val tasks = TaskStore()

    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
