/*
 * A callback run once a tap is handled.
 */
package app.playback

fun interface TapHandler {
    fun onTap()
}
