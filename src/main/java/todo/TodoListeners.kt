package todo

/** How a ToDo request tells its screen of progress. */
enum class TodoListeners {
    DEFAULT
}
