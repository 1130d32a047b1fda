package svg

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/** How SVG content starts: with [PREFIX], and with [MARKER] (the root element) soon after. */
object SvgSignature {
    @JvmField
    val PREFIX: ByteString = "<".encodeUtf8()

    @JvmField
    val MARKER: ByteString = "<svg".encodeUtf8()
}
