package activitychecks

import android.app.Activity

object ActivityChecks {
    /** Whether [activity] can no longer show anything: it is finishing or destroyed. */
    @JvmStatic
    fun isUnavailable(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed
}
