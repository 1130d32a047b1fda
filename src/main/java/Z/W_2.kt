package Z

/** The measure policy of an image: a (sized by its modifier, with no children). */
object W_2 {
    @JvmField
    val a = object : b1.L_2 {}
}
