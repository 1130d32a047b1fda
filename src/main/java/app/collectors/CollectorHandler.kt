package app.collectors

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Runs the collector task registered for a message's what. */
class CollectorHandler(looper: Looper, private val tasks: Map<Int, CollectorTask>) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        tasks[msg.what]?.let { CollectorTask.execute(it) }
    }
}
