package events

/** What the user did in the UI: sent on [SharedEventBus] and tracked by analytics. */
enum class UiEvent {
    CLICK,
}
