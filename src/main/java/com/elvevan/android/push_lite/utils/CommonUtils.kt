/*
 * Context lookups for locale and package name, each returning null or empty rather than throwing,
 * plus a JSON-to-map conversion.
 */
package com.elvevan.android.push_lite.utils

import android.content.Context
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

internal object CommonUtils {

    fun getCurrentLocale(context: Context): Locale? = context.resources?.configuration?.locale

    fun getPackageName(context: Context): String = context.applicationInfo?.packageName.orEmpty()

    /**
     * Non-object JSON makes the JSONObject constructor throw JSONException, and getString turns
     * non-string values to text, so 5 becomes "5".
     */
    fun pushAddressToMap(jsonPushAddress: String): Map<String, String> {
        val jsonObject = jsonPushAddress.let(::JSONObject)
        return HashMap<String, String>().apply {
            for (key in jsonObject.keys()) {
                this[key] = jsonObject.getString(key)
            }
        }
    }
}
