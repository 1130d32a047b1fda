package Xe

/** The built-in types every type of the model can reach. */
object KotlinBuiltIns {
    /** Any, the type of every non-null value. */
    @JvmField
    val anyType: Pf.SimpleType = af.ClassDescriptor(Any::class.java).defaultType

    /** Any?, the type of every value. */
    @JvmField
    val nullableAnyType: Pf.SimpleType = anyType.copy(nullable = true)
}
