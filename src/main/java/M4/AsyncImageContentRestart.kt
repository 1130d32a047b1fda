/*
 * Holds every argument of one async image content call so that it can be run again, and on
 * invoking forwards them unchanged to ViewHelpers.asyncImageContent with the composer it is given.
 */
package M4

import app.util2.ViewHelpers

/** Composes an async image's content again with the arguments it had. */
class AsyncImageContentRestart(
    private val modifier: E0.Modifier, private val painter: AsyncImagePainter, private val alignment: E0.Alignment,
    private val contentScale: b1.ContentScale, private val alpha: Float, private val colorFilter: L0.ColorFilter,
    private val clipToBounds: Boolean, private val changed: Int,
) : (s0.Composer, Int) -> Unit {
    /**
     * The force argument is not used, and changed only gains bit 0, so 0 becomes 1 and 6 becomes
     * 7.
     */
    override fun invoke(composer: s0.Composer, force: Int) = ViewHelpers.asyncImageContent(
        modifier, painter, alignment, contentScale, alpha, colorFilter, clipToBounds, composer, changed or 1,
    )
}
