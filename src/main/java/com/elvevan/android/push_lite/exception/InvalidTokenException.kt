package com.elvevan.android.push_lite.exception

/** A push token could not be had or is not valid. */
open class InvalidTokenException : Exception {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
