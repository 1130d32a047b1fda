/*
 * Response body for a sent message, parsed by a Moshi-generated adapter; both properties are
 * non-null, so a missing key makes parsing fail.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.SentAtDto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessageResponse(
  @Json(name = "messageId")
  val messageId: String,
  @Json(name = "sentAt")
  val sentAt: SentAtDto
)
