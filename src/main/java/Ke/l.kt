package Ke

/** A composable function of three arguments (modifier, composer, changed flags). */
fun interface l {
    fun m(p1: Any?, p2: Any?, p3: Any?): Any?
}
