package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request for resetting the sync counter on the server.
 */
@JsonClass(generateAdapter = true)
data class ResetCounterSyncRequest(
    @Json(name = "deviceAddress")
    val deviceAddress: DeviceAddressWrapper,
)
