package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request for syncing messages with geolocation enrichment.
 */
@JsonClass(generateAdapter = true)
data class SyncMessagesWithEnrichmentRequest(
    @Json(name = "batchSize")
    val batchSize: Int,
    @Json(name = "deviceAddress")
    val deviceAddress: DeviceAddressWrapper,
    @Json(name = "latitude")
    val latitude: String?,
    @Json(name = "longitude")
    val longitude: String?,
    @Json(name = "sessionKey")
    val sessionKey: String?,
    @Json(name = "syncToken")
    val syncToken: String?,
)
