package permissionlisteners

import android.app.Activity
import permissionsetup.PermissionRequester

object PermissionResultListeners {
    /** Sends the answers [requester] gets under [requestKey] to [consumer] while [activity] is alive. */
    @JvmStatic
    fun register(requester: PermissionRequester, requestKey: String, activity: Activity, consumer: (Boolean) -> Unit) {
        requester.listeners[requestKey] = { granted -> if (!activity.isDestroyed) consumer(granted) }
    }
}
