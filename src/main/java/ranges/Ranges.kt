package ranges

/** The text range packing under its other name. */
typealias Ranges = TextRanges
