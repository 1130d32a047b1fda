/*
 * Moshi model of a system error with required code and description strings, nested inside
 * ServerErrorDto and SystemErrorWrapper.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemErrorDto(
    @Json(name = "errorCode")
    val errorCode: String,
    @Json(name = "errorDescription")
    val errorDescription: String,
)
