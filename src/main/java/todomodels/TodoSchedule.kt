package todomodels

/** How often a ToDo repeats. */
enum class TodoSchedule {
    ONCE,
    MONTHLY
}
