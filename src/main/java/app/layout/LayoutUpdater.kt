/*
 * A callback with no arguments that asks for a layout update.
 */
package app.layout

fun interface LayoutUpdater {
    fun update()
}
