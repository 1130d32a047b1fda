package senders

import events.AnalyticsSender

/** The app's analytics sender: it queues every event, oldest first, until the trackers take them. */
object AnalyticsSenders : AnalyticsSender {
    val queue = ArrayList<AnalyticsSender.Event>()

    @JvmStatic
    fun get(): AnalyticsSender = this

    override fun send(event: AnalyticsSender.Event) {
        synchronized(queue) { queue += event }
    }
}
