/*
 * Decodes the device registration reply into a device address, an optional public key and an
 * optional list of tokens to reset.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.register

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails when deviceAddress is missing or null, while the other two fields
 * may be absent.
 */
@JsonClass(generateAdapter = true)
data class DeviceAddressResponse(
    @Json(name = "deviceAddress") val deviceAddressWrapper: DeviceAddressWrapper,
    @field:Json(name = "devicePubKey") val devicePubKey: String?,
    @field:Json(name = "needResetPnsTokens") val needResetPnsTokens: List<String>?,
)
