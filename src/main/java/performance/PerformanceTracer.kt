/*
 * Measures one named span with the elapsed-realtime clock and logs the duration at debug level on
 * stop.
 */
package performance

import android.os.SystemClock
import android.util.Log

/** Times named sections of work and logs how long each took. */
class PerformanceTracer private constructor(val name: String) {
    private var startedAt = 0L
    /**
     * Stays -1 until stop runs, and stop without start reports the time since boot.
     */
    var durationMs = -1L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        durationMs = SystemClock.elapsedRealtime() - startedAt
        Log.d("PerformanceTracer", "$name took $durationMs ms")
    }

    companion object {
        @JvmStatic
        fun newTrace(name: String) = PerformanceTracer(name)
    }
}
