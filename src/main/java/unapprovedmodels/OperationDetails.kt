package unapprovedmodels

/** The details shown for an unapproved operation. */
data class OperationDetails(val title: String)
