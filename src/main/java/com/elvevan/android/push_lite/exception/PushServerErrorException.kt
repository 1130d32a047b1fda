package com.elvevan.android.push_lite.exception

/** The push server answered with an error, or a request could not be made. */
open class PushServerErrorException : Exception {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
