package investments

/** The investments API; handed to the kind-7 holder. */
interface InvestmentsApi
