package E0

/** Modifier materialization. */
object ComposedModifier {
    /** The modifier a node is given: every modifier here is complete as it is, so it is handed on whole. */
    @JvmStatic
    fun materialize(modifier: Modifier, composer: s0.Composer): Modifier = modifier
}
