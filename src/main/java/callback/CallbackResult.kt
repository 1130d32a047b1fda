package callback

/** The result a callback reports. */
data class CallbackResult(val value: Any?)
