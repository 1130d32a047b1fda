package todomodels

/** The answer to a payment that needs confirming: its template alias and operation id. */
class ConfirmOperationResponse(private val alias: String, private val operationId: String) {
    fun alias(): String = alias

    fun operationId(): String = operationId
}
