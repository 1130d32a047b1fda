/*
 * Moshi model for a body whose systemError object must be present, unlike the nullable one in
 * ServerErrorDto.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemErrorWrapper(
    @Json(name = "systemError")
    val systemError: SystemErrorDto,
)
