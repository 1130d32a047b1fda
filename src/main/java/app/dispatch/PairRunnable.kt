package app.dispatch

import android.app.Application
import app.recreation.RecreateCallbacks

/** kind 2: hands the relaunch token to the recreate callbacks; kind 3: unregisters the callbacks from the application. */
class PairRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (first as RecreateCallbacks).currentlyRecreatingToken = second
            else -> (first as Application).unregisterActivityLifecycleCallbacks(second as Application.ActivityLifecycleCallbacks)
        }
    }
}
