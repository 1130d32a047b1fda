package fragments

import android.app.Fragment
import host.ScreenState

/** A fragment that hosts a screen; it is finished once it is removed, detached or has no activity. */
@Suppress("DEPRECATION")
open class HostFragment : Fragment() {
    fun getScreenState(): ScreenState = ScreenState(activity == null || isRemoving || isDetached)
}
