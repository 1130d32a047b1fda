/*
 * Turns an error response body into a ServerError by trying two JSON shapes in turn: a wrapper
 * with a system error first, then a wrapper with a service error, but only if the first parse
 * throws. A shape that parses but lacks its error field gives UnknownError at once, without trying
 * the other shape.
 */
package com.elvevan.android.push_lite.repo.push.arch

import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.push.remote.model.errors.ServiceErrorWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.errors.SystemErrorWrapper

object MainErrorParser : INetworkErrorParser {

    override fun parseErrorResponse(responseBody: String): ServerError {
        val moshi = kotlinMoshi

        return try {
            val response = moshi.adapter(SystemErrorWrapper::class.java).fromJson(responseBody)

            return if (response != null && response.systemError != null) {
                ServerError.SystemError(response.systemError.errorCode, response.systemError.errorDescription)
            } else {
                ServerError.UnknownError
            }
        } catch (e: Exception) {
            Logger.d("System error parsing exception. Try to parse service error")
            Logger.d(e)
            // Reached only when the system error parse throws; if this parse also throws, its
            // exception becomes the cause of ParsingError.
            try {
                val response = moshi.adapter(ServiceErrorWrapper::class.java).fromJson(responseBody)

                return if (response != null && response.serviceError != null) {
                    ServerError.ServiceError(response.serviceError)
                } else {
                    ServerError.UnknownError
                }
            } catch (e: Exception) {
                ServerError.ParsingError(e)
            }
        }
    }
}
