package app.recreation

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Watches the activity being relaunched: the token it is relaunched under, and whether it started or was destroyed. */
class RecreateCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    @JvmField var activity: Activity? = activity
    @JvmField var currentlyRecreatingToken: Any? = null
    @JvmField var started = false
    @JvmField var destroyed = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        if (activity === this.activity) started = true
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        val token = currentlyRecreatingToken
        // Once the watched activity is destroyed without having started, the pause under its token is followed by its stop.
        if (destroyed && !started && token != null && RecreateReflection.tokenField.get(activity) === token) {
            val thread = RecreateReflection.threadField.get(activity)
            RecreateReflection.mainHandler.postAtFrontOfQueue {
                try {
                    if (RecreateReflection.stopMethod != null) RecreateReflection.stopMethod.invoke(thread, token, false, "recreation")
                    else RecreateReflection.alternateStopMethod?.invoke(thread, token, false)
                } catch (_: Throwable) {
                }
            }
            currentlyRecreatingToken = null
        }
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === this.activity) {
            this.activity = null
            destroyed = true
        }
    }
}
