package format

/** Formats decimal numbers. */
interface DecimalFormatter
