/*
 * Holds one exception entry, where type and value are required and mechanism is optional.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueDto(
    val mechanism: MechanismDto? = null,
    val type: String,
    val value: String
)
