package textaction

/** Runs the action registered for an event on a piece of text; an event with no action gives null. */
class TextActionHandler(private val actions: Map<String, (String) -> Any?>) {
    fun handle(text: String, event: String): Any? = actions[event]?.invoke(text)
}
