/*
 * Turns a JSON text into an AppId, returning null unless both keys exist and both values are
 * non-empty; malformed JSON is logged and also ends in null.
 */
@file:JvmName("AppIdKt")

package com.elvevan.android.push_lite.repo.config

import com.elvevan.android.push_lite.logger.Logger
import org.json.JSONException
import org.json.JSONObject

fun parseAppIdString(appId: String): AppId? {
    try {
        val json = JSONObject(appId)
        if (json.has("providerUid") && json.has("tenantUuid")) {
            val providerUid = json.getString("providerUid")
            val tenantUuid = json.getString("tenantUuid")
            if (providerUid.isNotEmpty() && tenantUuid.isNotEmpty()) {
                return AppId(providerUid, tenantUuid)
            }
        }
    } catch (e: JSONException) {
        Logger.e(e, "Error parsing App Id")
    }
    // Every failure path ends here, so a JSON syntax error is logged twice, and for example
    // {"providerUid":"p"} returns null.
    Logger.e("Failed to parse malformed App Id: $appId")
    return null
}
