package popup

/** The actions taken in popups, in order. */
class PopupEvents {
    val actions = ArrayList<PopupAction>()

    fun onAction(action: PopupAction) {
        actions.add(action)
    }
}
