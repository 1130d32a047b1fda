package popupresult

import fragments.HostActivity
import popup.PopupAction

/** Hands the action taken in a popup to the callback registered under its key. */
class PopupResultWrapper {
    private val callbacks = HashMap<String, (PopupAction) -> Unit>()

    fun register(activity: HostActivity, popupKey: String, callback: (PopupAction) -> Unit) {
        callbacks[popupKey] = { action -> if (!activity.isDestroyed) callback(action) }
    }

    /** Called by the popup when an action is taken; the callback is used once. */
    fun deliver(popupKey: String, action: PopupAction) {
        callbacks.remove(popupKey)?.invoke(action)
    }
}
