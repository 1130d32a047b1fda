package todomodels

import confirmation.ConfirmationParams
import java.io.Serializable

/** The model of the ToDo payment confirmation screen. */
data class TodoConfirmPaymentModel(
    val confirmation: ConfirmationParams,
    val payment: TodoPaymentRequest,
    val title: String
) : Serializable
