/*
 * JSON body for markMessagesAsReceived: the device address plus the ids of the received messages.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Same shape as MarkMessageAsReadRequest, but the id list is sent under the key receivedMessageId.
 */
@JsonClass(generateAdapter = true)
data class ReceivedRequest(
    @Json(name = "deviceAddress") val deviceAddress: DeviceAddressWrapper,
    @Json(name = "receivedMessageId") val receivedMessageId: List<String>
)
