package amount

/** Formats money amounts for the status cells. */
interface AmountFormatter
