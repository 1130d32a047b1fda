package M4

import app.util2.ViewHelpers

/** Composes an async image's content again with the arguments it had. */
class b_2(
    private val modifier: E0.o_2, private val painter: q_2, private val alignment: E0.c_2,
    private val contentScale: b1.j_2, private val alpha: Float, private val colorFilter: L0.m_2,
    private val clipToBounds: Boolean, private val changed: Int,
) : (s0.o_2, Int) -> Unit {
    override fun invoke(composer: s0.o_2, force: Int) = ViewHelpers.asyncImageContent(
        modifier, painter, alignment, contentScale, alpha, colorFilter, clipToBounds, composer, changed or 1,
    )
}
