package investments

/** The investments service; handed to the kind-7 holder. */
interface InvestmentsService
