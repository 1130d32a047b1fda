package M4

/** The measure policy of an async image's content (a): sized by its modifier, with no children. */
object c_2 {
    @JvmField
    val a = object : b1.L_2 {}
}
