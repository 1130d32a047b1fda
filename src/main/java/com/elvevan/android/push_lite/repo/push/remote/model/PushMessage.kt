/*
 * Parcelable message model. @Parcelize generates the parcel code, so an instance can travel in a
 * Bundle or Intent; null marks absent optional fields.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PushMessage(
    val fullMessage: String?,
    val messageId: String,
    val read: Boolean,
    val secured: Boolean,
    val sentAt: Long,
    val sessionKey: String?,
    val shortMessage: String,
    val pushAttributes: Map<String, String>?
) : Parcelable
