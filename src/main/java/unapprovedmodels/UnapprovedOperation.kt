package unapprovedmodels

/** An operation waiting for the user's approval. */
data class UnapprovedOperation(val id: String)
