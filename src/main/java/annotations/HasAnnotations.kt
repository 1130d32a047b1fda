package annotations

/** Something that carries annotations. */
interface HasAnnotations
