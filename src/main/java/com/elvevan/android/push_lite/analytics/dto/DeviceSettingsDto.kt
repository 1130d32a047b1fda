/*
 * Moshi-mapped device settings; a missing sendRemoteEvents key decodes as false.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceSettingsDto(
    @Json(name = "sendRemoteEvents")val sendRemoteEvents: Boolean = false
)
