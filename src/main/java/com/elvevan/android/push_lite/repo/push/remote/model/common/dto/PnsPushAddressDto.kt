package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** DTO { "pns": "...", "pnsPushAddress": "..." } */
@JsonClass(generateAdapter = true)
data class PnsPushAddressDto(
    @field:Json(name = "pns") val pns: String,
    @field:Json(name = "pnsPushAddress") val pnsPushAddress: String
)
