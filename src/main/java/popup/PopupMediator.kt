package popup

/** Connects popups with those who follow their actions. */
class PopupMediator {
    private val events = PopupEvents()

    fun events(): PopupEvents = events
}
