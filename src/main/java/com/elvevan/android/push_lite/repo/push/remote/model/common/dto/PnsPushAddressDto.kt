package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import dd.JsonName
import dd.JsonSerializable

/** DTO { "pns": "...", "pnsPushAddress": "..." } */
@JsonSerializable(generateAdapter = true)
data class PnsPushAddressDto(
    @field:JsonName(name = "pns") val pns: String,
    @field:JsonName(name = "pnsPushAddress") val pnsPushAddress: String
)
