package header

/** The size of a list header. */
enum class HeaderSize {
    LARGE
}
