/*
 * Errors a parser can return; they extend Throwable so ResultCall can put them in Result.Fail.
 * Only ParsingError carries a cause.
 */
package com.elvevan.android.push_lite.repo.push.arch

sealed class ServerError(override val cause: Throwable?) : Throwable(cause) {

    class SystemError(
        val errorCode: String, val errorDescription: String
    ): ServerError(null)

    class ServiceError(
        val errorCode: String
    ): ServerError(null)

    class ParsingError(cause: Throwable?): ServerError(cause)

    object UnknownError: ServerError(null)
}
