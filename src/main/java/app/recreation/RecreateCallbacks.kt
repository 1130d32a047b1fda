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
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === this.activity) {
            this.activity = null
            destroyed = true
        }
    }
}
