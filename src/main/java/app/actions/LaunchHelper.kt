package app.actions

/** Receives every value of a source, handing each to [onValue]. */
class LaunchHelper(private val onValue: (Any?) -> Unit) {
    fun accept(value: Any?) = onValue(value)
}
