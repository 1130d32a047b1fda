package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.Json as JsonName
import com.squareup.moshi.JsonClass as JsonSerializable

/** DTO { "pns": "...", "pnsPushAddress": "..." } */
@JsonSerializable(generateAdapter = true)
data class PnsPushAddressDto(
    @field:JsonName(name = "pns") val pns: String,
    @field:JsonName(name = "pnsPushAddress") val pnsPushAddress: String
)
