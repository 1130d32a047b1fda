/*
 * Keeps the state, modifier, transform, listener and layout and drawing arguments of one async
 * image call, and on invoking replays them through ViewHelpers.asyncImage with the composer it is
 * given.
 */
package M4

import app.util2.ViewHelpers

/** Composes an async image again with the arguments it had. */
class AsyncImageRestart(
    private val state: N4.AsyncImageState, private val modifier: E0.Modifier, private val transform: Function1<Any?, Any?>,
    private val onStateChange: N4.StateListener, private val alignment: E0.Alignment, private val contentScale: b1.ContentScale,
    private val alpha: Float, private val colorFilter: L0.ColorFilter, private val filterQuality: Int,
    private val clipToBounds: Boolean, private val changed: Int, private val changed1: Int,
) : (s0.Composer, Int) -> Unit {
    /**
     * Only changed gains bit 0 (4 becomes 5); changed1 passes through as it is, and force is not
     * used.
     */
    override fun invoke(composer: s0.Composer, force: Int) = ViewHelpers.asyncImage(
        state, modifier, transform, onStateChange, alignment, contentScale, alpha, colorFilter,
        filterQuality, clipToBounds, composer, changed or 1, changed1,
    )
}
