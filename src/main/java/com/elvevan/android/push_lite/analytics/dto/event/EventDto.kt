/*
 * Describes one event for JSON through a Moshi-generated adapter; only environment is required,
 * and every other field defaults to null, which Moshi leaves out when writing unless nulls are
 * serialized.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventDto(
    val environment: String,
    val exception: ExceptionDto? = null,
    val extra: Map<String, String>? = null,
    val level: String? = null,
    val logger: String? = null,
    val sdk: SdkDto? = null,
    val tags: Map<String, String>? = null,
    val user: UserDto? = null,
    val message: String? = null,
    val params: List<String>? = null
)
