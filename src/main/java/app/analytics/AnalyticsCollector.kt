package app.analytics

import android.os.SystemClock

/** Sends analytics events, stamped with the time, to its listeners. */
class AnalyticsCollector {
    val listeners = AnalyticsListeners()

    fun currentEventTime(): Long = SystemClock.elapsedRealtime()

    fun sendEvent(time: Long, code: Int, event: AnalyticsEvent) = listeners.send(time, code, event)
}
