package mediautil

import android.os.Message

/** Hands out holders for messages that are sent once. */
object MessageHandler {
    @JvmStatic
    fun obtainMessage(): PendingMessage = PendingMessage()

    /** A message to send to its target handler. */
    class PendingMessage {
        var message: Message? = null

        fun send() {
            checkNotNull(message).sendToTarget()
            message = null
        }
    }
}
