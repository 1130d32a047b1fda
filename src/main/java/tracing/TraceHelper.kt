package tracing

import java.util.concurrent.atomic.AtomicInteger

/** Counts the trace sections begun, for the app's tracing overview. */
object TraceHelper {
    val sections = AtomicInteger()

    @JvmStatic
    fun onBeginSection() {
        sections.incrementAndGet()
    }
}
