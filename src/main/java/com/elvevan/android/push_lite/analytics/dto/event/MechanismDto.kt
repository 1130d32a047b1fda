/*
 * Describes how an exception value arose; handled, synthetic and type must be present when
 * parsing, while data may be missing.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MechanismDto(
    val data: Map<String, String>? = null,
    val handled: Boolean,
    val synthetic: Boolean,
    val type: String
)
