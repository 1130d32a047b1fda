/*
 * A screen that can hand out its view, of any type.
 */
package app.base

interface BaseScreen {
    fun getScreenView(): Any?
}
