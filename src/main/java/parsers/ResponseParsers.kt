package parsers

import java.io.InputStream
import org.json.JSONObject
import parsing.StreamParser
import responses.LoginError
import responses.LoginResult

/**
 * Parsers for the server's JSON responses. Kind 5 reads a login result:
 * {"success": true, "segment": "max", "error": {"code": "...", "message": "..."}}.
 */
class ResponseParsers(val kind: Int) : StreamParser {
    override fun parse(stream: InputStream): Any {
        val json = JSONObject(stream.bufferedReader().readText())
        val error = json.optJSONObject("error")?.let {
            LoginError(it.optString("code").ifEmpty { null }, it.optString("message").ifEmpty { null })
        }
        return LoginResult(json.optBoolean("success"), if (json.isNull("segment")) null else json.optString("segment"), error)
    }
}
