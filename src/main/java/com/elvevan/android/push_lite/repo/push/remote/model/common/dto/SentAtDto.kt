package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A server time stamp: {"millis": epoch milliseconds}. */
@JsonClass(generateAdapter = true)
data class SentAtDto(@Json(name = "millis") val millis: Long)
