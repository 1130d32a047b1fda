/*
 * Identifies an event's user by a single required id string.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(val id: String)
