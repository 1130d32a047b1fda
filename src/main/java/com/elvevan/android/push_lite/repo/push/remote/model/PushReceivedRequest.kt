/*
 * JSON body for markPushAsReceived, listing server message ids along with the device and a lib
 * value.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushReceivedRequest(
    @Json(name = "deviceAddress") val deviceAddressWrapper: DeviceAddressWrapper,
    @Json(name = "lib") val lib: String,
    @Json(name = "serverMessageId") val serverMessageId: List<String>
)
