package parsing

import java.io.InputStream

/** Reads a response body. */
interface StreamParser {
    fun parse(stream: InputStream): Any
}
