package chatapi

/** Gives the chat channel name (getChannelName) that the chat API talks on. */
interface ChannelProvider
