package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One message of a sync answer. */
@JsonClass(generateAdapter = true)
data class PushMessageDto(
    @Json(name = "messageId") val messageId: String,
    @Json(name = "fullMessage") val fullMessage: String? = null,
    @Json(name = "shortMessage") val shortMessage: String? = null,
    @Json(name = "read") val read: Boolean? = null,
    @Json(name = "secured") val secured: Boolean? = null,
    @Json(name = "sentAt") val sentAt: SentAtDto? = null,
    @Json(name = "sessionKey") val sessionKey: String? = null,
    @Json(name = "pushAttributes") val pushAttributes: Map<String, String>? = null,
)

/** The message as the host sees it, its id prefixed with the server it came from ("<serverId>:<id>"). */
fun PushMessageDto.toPushMessage(serverId: String) = PushMessage(
    fullMessage = fullMessage,
    messageId = "$serverId:$messageId",
    read = read ?: false,
    secured = secured ?: false,
    sentAt = sentAt?.millis ?: 0L,
    sessionKey = sessionKey,
    shortMessage = shortMessage.orEmpty(),
    pushAttributes = pushAttributes,
)
