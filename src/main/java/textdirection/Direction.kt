package textdirection

/** The direction of a paragraph of text. */
enum class Direction { Ltr, Rtl }
