/*
 * A screen that can be told to refresh its content.
 */
package app.details

fun interface DetailsScreen {
    fun refreshContent()
}
