package textmodel

/** Reads a text range packed into a Long by [ranges.TextRanges.pack]. */
typealias TextRangeUtils = ranges.TextRanges
