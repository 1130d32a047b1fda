package measurement

import android.content.Context
import defaults.MeasurementDefaults
import time.TimeSource

/** The measurement components of one app, built together and handed to its parts. */
class MeasurementComponent(
    @JvmField val context: Context,
    @JvmField val clock: TimeSource,
    @JvmField val scheduler: MeasurementScheduler,
    @JvmField val logger: MeasurementLogger,
    @JvmField val defaults: MeasurementDefaults,
    @JvmField val config: MeasurementConfig,
    @JvmField val settings: MeasurementSettings?,
    @JvmField val storage: MeasurementStorage?,
) {
    companion object {
        /** Fails unless the service exists and has been initialized. */
        @JvmStatic
        fun requireInitialized(service: MeasurementService?) {
            requireCreated(service)
            check(service!!.initialized) { "Component not initialized" }
        }

        /** Fails unless the component exists. */
        @JvmStatic
        fun requireCreated(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

/** A measurement component that must be initialized before it is used. */
open class MeasurementService {
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }
}

/** Runs measurement work on its worker thread. */
class MeasurementScheduler(private val workerThread: Thread) : MeasurementService() {
    /** Fails when called from another thread than the worker. */
    fun checkThread() {
        check(Thread.currentThread() === workerThread) { "Call expected from worker thread" }
    }
}

/** Where measurement parts write their log. */
class MeasurementLogger : MeasurementService()

/** The measurement configuration. */
class MeasurementConfig

/** The measurement settings. */
class MeasurementSettings

/** The measurement storage. */
class MeasurementStorage
