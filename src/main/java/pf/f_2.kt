package pf

/** Where a class descriptor comes from. */
enum class f_2 {
    SOURCE,
    BINARY
}
