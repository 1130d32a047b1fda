package action

/** An action run with one value, such as a click or a selected item. */
fun interface ActionHandler {
    fun invoke(value: Any?)
}
