package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.Json as JsonName
import com.squareup.moshi.JsonClass as JsonSerializable

/** Wrapper: {"deviceAddress":"..."} */
@JsonSerializable(generateAdapter = true)
data class DeviceAddressWrapper(
    @field:JsonName(name = "deviceAddress") val deviceAddress: String
)
