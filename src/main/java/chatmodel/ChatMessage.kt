package chatmodel

/** A chat message with its attachments; [error] tells why it failed to send. */
data class ChatMessage(val id: String, val attachments: List<Any>, val error: String? = null)
