package E0

/** Modifier materialization. */
object a_2 {
    /** The modifier a node is given: every modifier here is complete as it is, so it is handed on whole. */
    @JvmStatic
    fun d(modifier: o_2, composer: s0.o_2): o_2 = modifier
}
