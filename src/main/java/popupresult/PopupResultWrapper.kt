package popupresult

import fragments.HostActivity
import popup.PopupAction
import popupactions.PopupActionType

/** Hands the action taken in a popup, posted under its key on the activity's fragment manager, to the callback. */
class PopupResultWrapper {
    fun register(activity: HostActivity, popupKey: String, callback: (PopupAction) -> Unit) {
        // The popup's result bundle holds its action type under POPUP_ACTION_TYPE (IndexedBundleWriter kind 17).
        activity.supportFragmentManager.setFragmentResultListener(popupKey, activity) { _, bundle ->
            callback(
                when (bundle.getString("POPUP_ACTION_TYPE")) {
                    PopupActionType.POSITIVE.name -> PopupAction.POSITIVE_ACTION
                    PopupActionType.NEGATIVE.name -> PopupAction.NEGATIVE_ACTION
                    else -> PopupAction.DISMISS_ACTION
                }
            )
        }
    }
}
