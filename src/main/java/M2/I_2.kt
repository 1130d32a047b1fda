package M2

import androidx.media3.common.ParserException

/** media3's ParserException under the obfuscated name the Matroska code calls: [a] is createForMalformedContainer. */
object I_2 {
    @JvmStatic
    fun a(message: String?, cause: Throwable?): ParserException = ParserException.createForMalformedContainer(message, cause)
}
