package annotations

/** The annotations of a declaration. */
class AnnotationSet(val annotations: List<Annotation>) : Iterable<Annotation> by annotations
