/*
 * Holds a name and version pair, both required when Moshi parses it.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SdkDto(val name: String, val version: String)
