package margins

import sizes.SpacingSize

/** A margin of a spacing size. */
data class MarginValue(val size: SpacingSize)

/** The margins at the start and the end. */
data class Margins(val start: MarginValue, val end: MarginValue)
