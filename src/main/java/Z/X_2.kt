package Z

/** Composes a painter image again with the arguments it had. */
class X_2(
    private val painter: Any?, private val contentDescription: String?, private val modifier: Any?, private val alignment: Any?,
    private val contentScale: Any?, private val alpha: Float, private val colorFilter: Any?, private val changed: Int,
    private val defaults: Int,
) : (s0.o_2, Int) -> Unit {
    override fun invoke(composer: s0.o_2, force: Int) = s0.restart(
        "painterImage", painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer,
        changed or 1, defaults,
    )
}
