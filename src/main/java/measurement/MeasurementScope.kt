package measurement

import android.content.Context
import defaults.MeasurementDefaults
import time.TimeSource

/** Gives the measurement components that a measurement part works with. */
interface MeasurementScope {
    fun getScheduler(): MeasurementScheduler?

    fun getContext(): Context?

    fun getClock(): TimeSource?

    fun getLogger(): MeasurementLogger?

    fun getDefaults(): MeasurementDefaults?
}
