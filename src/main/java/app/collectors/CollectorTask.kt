package app.collectors

import app.collectutil.SdkLog

/** One collecting job; a failing job is logged and does not stop its caller. */
class CollectorTask(private val work: Runnable) {
    companion object {
        @JvmStatic
        fun execute(task: CollectorTask) {
            try {
                task.work.run()
            } catch (e: Exception) {
                SdkLog.error(SystemFeaturesCollector.TAG, "collector task failed: $e")
            }
        }
    }
}
