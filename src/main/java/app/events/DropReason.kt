package app.events

/** Why events were dropped without being sent. */
enum class DropReason {
    MAX_RETRIES_REACHED,
}
