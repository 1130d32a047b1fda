package M4

/** Composes an async image's content again with the arguments it had. */
class b_2(
    private val modifier: Any?, private val painter: Any?, private val alignment: Any?, private val contentScale: Any?,
    private val alpha: Float, private val colorFilter: Any?, private val clipToBounds: Boolean, private val changed: Int,
) : (s0.o_2, Int) -> Unit {
    override fun invoke(composer: s0.o_2, force: Int) = s0.restart(
        "asyncImageContent", modifier, painter, alignment, contentScale, alpha, colorFilter, clipToBounds, composer,
        changed or 1,
    )
}
