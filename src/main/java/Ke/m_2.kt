package Ke

/** A composable function of four arguments (modifier, value, composer, changed flags). */
fun interface m_2 {
    fun j(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?
}
