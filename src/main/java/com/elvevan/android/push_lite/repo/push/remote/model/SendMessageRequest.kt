package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper

import com.squareup.moshi.Json as i_2
import com.squareup.moshi.JsonClass as l

/**
 * isSystemMessage is tagged with the name systemType rather than its own property name.
 */
@l(generateAdapter = true)
data class SendMessageRequest(
  @i_2(name = "deviceAddress")
  val deviceAddress: DeviceAddressWrapper,
  @i_2(name = "content")
  val content: String,
  @i_2(name = "systemType")
  val isSystemMessage: Boolean
)
