package voicechat

import chatmodel.ChatMessage

/** Marks a message that failed to send; it can be sent again when [retryable] and online. */
class ChatErrorHandler {
    fun handle(message: ChatMessage, error: Throwable, retryable: Boolean, isOnline: Boolean): ChatUpdate =
        ChatUpdate(message.copy(error = error.message ?: error.javaClass.simpleName), retryable && isOnline)
}
