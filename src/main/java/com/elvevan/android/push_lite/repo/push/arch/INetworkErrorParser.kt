package com.elvevan.android.push_lite.repo.push.arch

/** Reads the server's error out of an error response body. */
interface INetworkErrorParser {
    fun parseErrorResponse(responseBody: String): ServerError
}
