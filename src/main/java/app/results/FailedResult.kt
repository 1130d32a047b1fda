package app.results

/** A failed operation with the payload of its error. */
data class FailedResult(val payload: Any?) : OperationResult
