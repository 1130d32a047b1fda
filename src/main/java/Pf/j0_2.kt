package Pf

/** A type in its final form: a simple type ([F_2]) or a flexible one ([u_2]). */
sealed class j0_2 : B_2() {
    final override fun u(): j0_2 = this

    /** The same type with the attributes [attributes]. */
    abstract fun y(attributes: TypeAttributes): j0_2
}
