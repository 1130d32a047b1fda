package voicechat

import chatmodel.ChatMessage

/** A message to show anew; [canRetry] offers to send it again. */
data class ChatUpdate(val message: ChatMessage, val canRetry: Boolean)
