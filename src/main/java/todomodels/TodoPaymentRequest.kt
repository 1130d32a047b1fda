package todomodels

import java.io.Serializable

/** The payment a ToDo makes: its template alias and amount in minor units. */
data class TodoPaymentRequest(val alias: String, val amountMinor: Long) : Serializable
