package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import dd.JsonName
import dd.JsonSerializable

/** Wrapper: {"deviceAddress":"..."} */
@JsonSerializable(generateAdapter = true)
data class DeviceAddressWrapper(
    @field:JsonName(name = "deviceAddress") val deviceAddress: String
)
