package sizes

/** Spacing sizes of the design system, in dp. */
enum class SpacingSize(val dp: Int) { XS(4), S(8), M(16), L(24) }
