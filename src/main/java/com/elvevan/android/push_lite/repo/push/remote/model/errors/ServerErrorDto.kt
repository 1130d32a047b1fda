/*
 * Moshi-parsed server error body in which the service message and the system error object may each
 * be absent and then read as null.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerErrorDto(
    @Json(name = "serviceError")
    val serviceError: String?,
    @Json(name = "systemError")
    val systemError: SystemErrorDto?,
)
