package screen

/** A screen's arguments by key. */
class ScreenState(private val args: Map<String, Any?>) {
    fun get(key: String): Any? = args[key]
}
