package activityutils

import android.app.Activity

/** Finishes activities. */
object ActivityUtils {
    /** Ends the activity once its flow is done. */
    @JvmStatic
    fun onActivityFinished(activity: Activity) {
        activity.finish()
    }
}
