/*
 * Holds every argument of one painter image call, so each invoke repeats that call with the
 * composer it is given.
 */
package Z

import app.util2.ViewHelpers

/** Composes a painter image again with the arguments it had. */
class ImageRestart(
    private val painter: Q0.Painter, private val contentDescription: String?, private val modifier: E0.Modifier,
    private val alignment: E0.Alignment, private val contentScale: b1.ContentScale, private val alpha: Float,
    private val colorFilter: L0.ColorFilter, private val changed: Int, private val defaults: Int,
) : (s0.Composer, Int) -> Unit {
    /**
     * The force argument is not used; changed goes on with its lowest bit set, so 4 becomes 5.
     */
    override fun invoke(composer: s0.Composer, force: Int) = ViewHelpers.painterImage(
        painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer,
        changed or 1, defaults,
    )
}
