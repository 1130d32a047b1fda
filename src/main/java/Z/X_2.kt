package Z

import app.util2.ViewHelpers

/** Composes a painter image again with the arguments it had. */
class X_2(
    private val painter: Q0.b_2, private val contentDescription: String?, private val modifier: E0.o_2,
    private val alignment: E0.c_2, private val contentScale: b1.j_2, private val alpha: Float,
    private val colorFilter: L0.m_2, private val changed: Int, private val defaults: Int,
) : (s0.o_2, Int) -> Unit {
    override fun invoke(composer: s0.o_2, force: Int) = ViewHelpers.painterImage(
        painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer,
        changed or 1, defaults,
    )
}
