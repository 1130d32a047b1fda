package Pf

/** A type constructor: its classifier [j], the classifier's type [parameters], and the built-ins [i]. */
data class T_2(private val classifier: af.i_2) {
    fun j(): af.i_2 = classifier

    val parameters: List<af.W_2> get() = (classifier as? af.j_2)?.r() ?: emptyList()

    fun i(): Xe.i_2 = Xe.i_2
}
