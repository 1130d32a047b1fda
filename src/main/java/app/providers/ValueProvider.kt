/*
 * Supplies a value on demand, which may be null.
 */
package app.providers

fun interface ValueProvider {
    fun provide(): Any?
}
