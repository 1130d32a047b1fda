/*
 * Device identifiers sent in analytics requests; every JSON key equals its property name, and
 * decoding requires all five keys.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushDeviceAnalyticsInfoDto(
    @Json(name = "appPackage") val appPackage: String,
    @Json(name = "deviceUid") val deviceUid: String,
    @Json(name = "platform") val platform: Int,
    @Json(name = "providerUid") val providerUid: String,
    @Json(name = "deviceAddress") val deviceAddress: String
)
