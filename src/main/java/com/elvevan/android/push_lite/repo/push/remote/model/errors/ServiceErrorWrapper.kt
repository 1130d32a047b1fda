/*
 * Moshi model for a body that holds only a required serviceError string.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceErrorWrapper(
    @Json(name = "serviceError")
    val serviceError: String,
)
