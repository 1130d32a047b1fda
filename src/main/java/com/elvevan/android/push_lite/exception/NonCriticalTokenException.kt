package com.elvevan.android.push_lite.exception

/** A push token request failed in a way that a later attempt may mend. */
open class NonCriticalTokenException : Exception {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
