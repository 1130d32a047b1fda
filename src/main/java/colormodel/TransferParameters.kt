package colormodel

/** The parametric transfer function of an RGB space (ICC form), gamma first. */
class TransferParameters(
    val gamma: Double,
    val a: Double,
    val b: Double,
    val c: Double,
    val d: Double,
    val e: Double,
    val f: Double,
)
