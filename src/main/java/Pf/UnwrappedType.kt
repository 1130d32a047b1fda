package Pf

/** A type in its final form: a simple type ([SimpleType]) or a flexible one ([FlexibleType]). */
sealed class UnwrappedType : KotlinType() {
    final override fun unwrap(): UnwrappedType = this

    /** The same type with the attributes [attributes]. */
    abstract fun replaceAttributes(attributes: TypeAttributes): UnwrappedType
}
