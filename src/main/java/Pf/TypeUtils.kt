package Pf

/** Nullability changes of types. */
object TypeUtils {
    /** [type] marked nullable or not as [nullable] says; a flexible type changes both bounds. */
    @JvmStatic
    fun makeNullableAsSpecified(type: KotlinType, nullable: Boolean): UnwrappedType = when (val unwrapped = type.unwrap()) {
        is SimpleType -> simple(unwrapped, nullable)
        is FlexibleType -> TypeFactory.flexibleType(simple(unwrapped.lowerBound, nullable), simple(unwrapped.upperBound, nullable))
    }

    private fun simple(type: SimpleType, nullable: Boolean): SimpleType =
        if (type.nullable == nullable) type else type.copy(nullable = nullable)
}
