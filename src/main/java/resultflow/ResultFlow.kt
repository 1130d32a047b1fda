package resultflow

import activityutils.ActivityUtils
import android.app.Activity

/** A flow that ends with a result; finish ends it by finishing its activity. */
class ResultFlow(private val activity: Activity) {
    fun finish() {
        ActivityUtils.onActivityFinished(activity)
    }
}
