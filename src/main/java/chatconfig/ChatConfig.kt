package chatconfig

/** The chat settings of the app; [channel] is the chat channel, if set. */
data class ChatConfig(val channel: String?)
