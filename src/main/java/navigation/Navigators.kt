package navigation

import android.app.Activity

/** Moves between screens of an activity. */
class Navigator(val activity: Activity)

object Navigators {
    @JvmStatic
    fun from(activity: Activity): Navigator = Navigator(activity)
}
