package login

import auth.AuthRequest
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Response

/** What a login needs: a serializer for its body, the session store, and the client flags to set. */
class LoginDependencies(val serializer: RequestSerializer, val sessionStore: SessionStore, val clientFlags: ClientFlags)

/** Writes a request as JSON, field by field. */
class RequestSerializer(private val moshi: Moshi = Moshi.Builder().build()) {
    @Suppress("UNCHECKED_CAST")
    fun serialize(request: AuthRequest?): String =
        moshi.adapter(checkNotNull(request).javaClass as Class<Any>).toJson(request)
}

/** Keeps the session cookies of the last successful login. */
class SessionStore {
    var cookies: List<String> = emptyList()
        private set

    fun onResponse(response: Response) {
        cookies = response.headers("Set-Cookie")
    }
}

/** The client's flags by number, e.g. 13 for a club client and 14 for a max client. */
class ClientFlags {
    val state = MutableStateFlow<Map<Int, Boolean>>(emptyMap())
}
