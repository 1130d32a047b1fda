package clientactions

/** A client was started. */
data class ClientStarted(val name: String)

/** A client was stopped with [code]. */
data class ClientStopped(val name: String, val code: Int)
