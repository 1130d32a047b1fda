package M4

/** Composes an async image again with the arguments it had. */
class a_2(
    private val state: Any?, private val modifier: Any?, private val transform: Any?, private val onStateChange: Any?,
    private val alignment: Any?, private val contentScale: Any?, private val alpha: Float, private val colorFilter: Any?,
    private val filterQuality: Int, private val clipToBounds: Boolean, private val changed: Int, private val changed1: Int,
) : (s0.o_2, Int) -> Unit {
    override fun invoke(composer: s0.o_2, force: Int) = s0.restart(
        "asyncImage", state, modifier, transform, onStateChange, alignment, contentScale, alpha, colorFilter,
        filterQuality, clipToBounds, composer, changed or 1, changed1,
    )
}
