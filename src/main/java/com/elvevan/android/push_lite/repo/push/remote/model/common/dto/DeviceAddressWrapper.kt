package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Wrapper: {"deviceAddress":"..."} */
@JsonClass(generateAdapter = true)
data class DeviceAddressWrapper(
    @field:Json(name = "deviceAddress") val deviceAddress: String
)
