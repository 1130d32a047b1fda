package M4

import app.util2.ViewHelpers

/** Composes an async image again with the arguments it had. */
class a_2(
    private val state: N4.a_2, private val modifier: E0.o_2, private val transform: Function1<Any?, Any?>,
    private val onStateChange: N4.c_2, private val alignment: E0.c_2, private val contentScale: b1.j_2,
    private val alpha: Float, private val colorFilter: L0.m_2, private val filterQuality: Int,
    private val clipToBounds: Boolean, private val changed: Int, private val changed1: Int,
) : (s0.o_2, Int) -> Unit {
    override fun invoke(composer: s0.o_2, force: Int) = ViewHelpers.asyncImage(
        state, modifier, transform, onStateChange, alignment, contentScale, alpha, colorFilter,
        filterQuality, clipToBounds, composer, changed or 1, changed1,
    )
}
