package converted

/** The details a response converts to. */
interface ConvertedDetails
