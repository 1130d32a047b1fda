package host

import components.LifecycleActivity

/** An activity that hosts screens. */
open class HostActivity : LifecycleActivity() {
    fun getScreenState(): ScreenState = ScreenState(isFinishing || isDestroyed)
}
