package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.SentAtDto

import com.squareup.moshi.Json as i_2
import com.squareup.moshi.JsonClass as l

/**
 * Both fields are non-nullable, so every instance carries a messageId and a sentAt.
 */
@l(generateAdapter = true)
data class SendMessageResponse(
  @i_2(name = "messageId")
  val messageId: String,
  @i_2(name = "sentAt")
  val sentAt: SentAtDto
)
