package screens

/** The analytics categories of chat screens. */
enum class ChatEventCategory { CHAT_SEARCH_MESSAGES, CHANNELS_SEARCH_MESSAGES }
