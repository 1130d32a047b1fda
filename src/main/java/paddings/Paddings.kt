package paddings

/** A padding of the design system. */
enum class PaddingValue { NONE, SMALL, MEDIUM }

/** The paddings at the start and the end. */
data class Paddings(val start: PaddingValue, val end: PaddingValue)
