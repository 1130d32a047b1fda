package content

import com.google.protobuf.B1

/** Formats of a content field, numbered as in its protocol buffer. */
enum class ContentFormat(private val number: Int) : B1 {
    FORMAT_UNSPECIFIED(0),
    PLAIN_TEXT(1),
    HTML(2),
    ;

    override fun a(): Int = number
}
