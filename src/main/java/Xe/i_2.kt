package Xe

/** The built-in types every type of the model can reach. */
object i_2 {
    /** Any, the type of every non-null value. */
    @JvmField
    val anyType: Pf.F_2 = af.f_2(Any::class.java).o()

    /** Any?, the type of every value. */
    @JvmField
    val nullableAnyType: Pf.F_2 = anyType.copy(nullable = true)
}
