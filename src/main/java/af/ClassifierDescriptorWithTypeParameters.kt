package af

/** A classifier that declares type parameters, [declaredTypeParameters] in declaration order. */
interface ClassifierDescriptorWithTypeParameters : ClassifierDescriptor {
    val declaredTypeParameters: List<TypeParameterDescriptor>
}
