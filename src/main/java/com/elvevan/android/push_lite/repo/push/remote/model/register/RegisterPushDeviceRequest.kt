/*
 * Builds the JSON body for registering a push device, with an optional device address and required
 * device info.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.register

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushDeviceInfoDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property pushDeviceAnalyticsInfoDto is written under the key pushDeviceInfo, and a null
 * deviceAddress is left out unless the writer serializes nulls.
 */
@JsonClass(generateAdapter = true)
data class RegisterPushDeviceRequest(
    @field:Json(name = "deviceAddress") val deviceAddress: DeviceAddressWrapper?,
    @Json(name = "pushDeviceInfo") val pushDeviceAnalyticsInfoDto: PushDeviceInfoDto,
)
