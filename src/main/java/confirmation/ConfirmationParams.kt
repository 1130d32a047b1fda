package confirmation

import java.io.Serializable

/** What the confirmation screen needs: the operation, its resend timeout, text and screen id. */
data class ConfirmationParams(
    val alias: String,
    val operationId: String,
    val resendTimeoutMillis: Long,
    val text: String?,
    val pushEnabled: Boolean,
    val screenId: Int
) : Serializable
