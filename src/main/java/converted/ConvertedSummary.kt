package converted

/** The summary a response converts to. */
interface ConvertedSummary
