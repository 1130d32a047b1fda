package app.collectutil

object DigestEncoder {
    /** Lower-case hex of a digest. */
    @JvmStatic
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
