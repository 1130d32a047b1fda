package Pf

/** A type constructor: its classifier, the classifier's type [parameters], and the built-ins. */
data class TypeConstructor(val declarationDescriptor: af.ClassifierDescriptor) {
    val parameters: List<af.TypeParameterDescriptor>
        get() = (declarationDescriptor as? af.ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters ?: emptyList()

    val builtIns: Xe.KotlinBuiltIns get() = Xe.KotlinBuiltIns
}
