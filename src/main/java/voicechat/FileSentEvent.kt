package voicechat

import java.io.File

/** [file] was sent in message [messageId] under [fileName]. */
data class FileSentEvent(val file: File, val messageId: String, val fileName: String)
