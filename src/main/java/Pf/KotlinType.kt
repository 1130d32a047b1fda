package Pf

/** A type: its [constructor], its [arguments], its [attributes]; [unwrap] gives its simple or flexible form. */
abstract class KotlinType {
    abstract val constructor: TypeConstructor
    abstract val arguments: List<TypeProjection>
    abstract fun unwrap(): UnwrappedType
    abstract val attributes: TypeAttributes

    val annotations: bf.Annotations get() = attributes.annotations
}
