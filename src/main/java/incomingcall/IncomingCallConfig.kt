package incomingcall

import java.io.Serializable

/** What the incoming support call screen shows. */
data class IncomingCallConfig(val callerName: String, val callId: String) : Serializable
