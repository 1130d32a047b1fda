package activityutils

import android.app.Activity
import android.view.inputmethod.InputMethodManager

object ActivityHelper {
    /** Gets an activity ready to finish: the keyboard is hidden from its focused view. */
    fun prepareFinish(activity: Activity) {
        val focused = activity.currentFocus ?: return
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
