package channels

/** A chat channel. */
data class ChannelInfo(val id: String)
