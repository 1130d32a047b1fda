package app.widgets

/** Redraws a home-screen widget with the given rendering. */
class WidgetController(private val render: () -> Unit) {
    fun update() = render()
}
