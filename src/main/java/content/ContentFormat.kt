package content

import com.google.protobuf.Internal

/** Formats of a content field, numbered as in its protocol buffer. */
enum class ContentFormat(private val number: Int) : Internal.EnumLite {
    FORMAT_UNSPECIFIED(0),
    PLAIN_TEXT(1),
    HTML(2),
    ;

    override fun getNumber(): Int = number
}
