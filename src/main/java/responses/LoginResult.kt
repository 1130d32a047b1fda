package responses

/** The outcome of a login: success, the client's segment, and the server's error if any. */
class LoginResult(val success: Boolean, val segment: String?, val error: LoginError?)

/** An error the server returned. */
class LoginError(val code: String?, message: String?) : Exception(message)
