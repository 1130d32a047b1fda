package attachments

import chatmodel.FileAttachment

/** [attachment] was added to message [messageId]. */
data class AttachmentAdded(val messageId: String, val attachment: FileAttachment)
