package matching

/** How a paired item's quantity is matched. */
enum class MatchMode {
    GREATER,
    GREATER_OR_EQUAL,
    LESS,
    LESS_OR_EQUAL,
    EQUALS,
    DEFAULT,
}
