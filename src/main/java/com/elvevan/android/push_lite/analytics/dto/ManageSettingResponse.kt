/*
 * Response body wrapping DeviceSettingsDto under deviceSettings; Moshi fails decoding when that
 * key is absent.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManageSettingResponse(
    @Json(name = "deviceSettings") val deviceSettings: DeviceSettingsDto
)
