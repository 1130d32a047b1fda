package cell

/** The colour roles of a cell, each a theme attribute. */
enum class ColorRole(private val attr: Int) {
    TERTIARY(2130971201);

    fun attr(): Int = attr
}
