package trailing

/** How large a trailing part is. */
enum class TrailingSize { SMALL, MEDIUM, LARGE }
