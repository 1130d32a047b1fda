package app.reporting

import android.util.Log
import app.metrics.MetricBuilder

/** Reports a built metric to the log. */
object MetricReporter {
    @JvmStatic
    fun report(metric: MetricBuilder) {
        Log.i("MetricReporter", metric.name + "=" + metric.value)
    }
}
