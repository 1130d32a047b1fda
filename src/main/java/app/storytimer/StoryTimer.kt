package app.storytimer

import android.os.Handler
import app.listener.TaskRunnable

/** A story's countdown: finishTask (TaskRunnable type 4) fires duration ms after start and calls onFinished. */
class StoryTimer(@JvmField val handler: Handler, @JvmField val duration: Long, @JvmField val onFinished: () -> Unit) {
    @JvmField var running = false
    @JvmField var remaining = duration
    @JvmField var startedAt = 0L
    @JvmField val finishTask: Runnable = TaskRunnable(this, 4)
}
