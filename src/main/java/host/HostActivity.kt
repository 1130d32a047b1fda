package host

import activitychecks.ActivityChecks
import components.LifecycleActivity

/** An activity that hosts screens. */
open class HostActivity : LifecycleActivity() {
    fun getScreenState(): ScreenState = ScreenState(ActivityChecks.isUnavailable(this))
}
