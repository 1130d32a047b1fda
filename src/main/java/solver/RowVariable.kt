package solver

/** A variable of the solver with its strength in each of nine levels. */
open class RowVariable(val name: String) {
    val strengthVector = FloatArray(9)

    override fun toString(): String = name
}
