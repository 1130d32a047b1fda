package chatmodel

/** A file attached to a chat message. */
data class FileAttachment(val path: String, val fileName: String)
