package voicechat

/** The chat's connection. */
data class ChatState(val isOnline: Boolean)
