package com.elvevan.android.push_lite.exception

/** Talking to the push server failed. */
open class PushServerInteractionException : Exception {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
