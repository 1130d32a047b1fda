package app.tasktools

/** Continues after a task has completed. */
interface TaskContinuation {
    fun onReportEnqueued(task: com.google.android.gms.tasks.Task<*>): Any?
}
