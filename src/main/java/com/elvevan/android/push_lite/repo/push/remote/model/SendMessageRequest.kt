/*
 * Request body for sending a message, serialized by a Moshi-generated adapter; the property
 * isSystemMessage is written under the JSON key systemType.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessageRequest(
  @Json(name = "deviceAddress")
  val deviceAddress: DeviceAddressWrapper,
  @Json(name = "content")
  val content: String,
  @Json(name = "systemType")
  val isSystemMessage: Boolean
)
