package attachments

import chatmodel.FileAttachment

object AttachmentMapper {
    /** The events of attaching a file: it is added to the message. */
    fun map(messageId: String, attachment: FileAttachment): List<Any> = listOf(AttachmentAdded(messageId, attachment))
}
