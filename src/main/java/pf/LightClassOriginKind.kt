package pf

/** Where a class descriptor comes from. */
enum class LightClassOriginKind {
    SOURCE,
    BINARY
}
