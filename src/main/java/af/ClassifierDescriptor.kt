package af

/** A classifier: a class or a type parameter; [defaultType] is the type it declares. */
interface ClassifierDescriptor {
    val defaultType: Pf.SimpleType
}
