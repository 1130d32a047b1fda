/*
 * Receives whether sampling should be turned on or off.
 */
package app.playback

fun interface Sampler {
    fun setEnabled(enabled: Boolean)
}
