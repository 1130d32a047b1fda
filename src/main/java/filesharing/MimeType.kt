package filesharing

/** The MIME type of a shared file, such as "application/pdf". */
class MimeType(private val value: String) {
    fun asString(): String = value
}
