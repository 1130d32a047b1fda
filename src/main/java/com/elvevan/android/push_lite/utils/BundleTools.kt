package com.elvevan.android.push_lite.utils

import android.os.Bundle
import android.util.Base64
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException

object BundleTools {
    /**
     * Parses the string as a json dict, otherwise tries to decode it as base64-encoded json
     */
    fun dataToBundle(dataString: String): Bundle {
        val bundle = jsonStringToBundle(dataString)
        // Both unparseable text and a valid but empty JSON object give an empty bundle, so both
        // fall through to the base64 attempt.
        return if (bundle.size() == 0) base64JsonStringToBundle(dataString) else bundle
    }

    /**
     * enriched data and parsed data are decoded when the encoding method is BASE64
     */
    fun dataToBundle(dataMap: Map<String, String>): Bundle {
        val bundle = Bundle()
        val keysToDecode = setOf("parsedData", "enrichedData")
        for ((key, value) in dataMap) {
            if (keysToDecode.contains(key)) {
                // Decoding happens only when ednaEncodingMethod is exactly "BASE64". Any other
                // value, or no value, stores the entry unchanged.
                val encodingMethod = dataMap["ednaEncodingMethod"]
                val decodedValue = when (encodingMethod) {
                    "BASE64" -> String(Base64.decode(value, Base64.DEFAULT))
                    else -> value
                }
                bundle.putString(key, decodedValue)
            } else {
                bundle.putString(key, value)
            }
        }
        return bundle
    }

    private fun JSONObject.toBundle() =
        Bundle().apply {
            keys().forEach {
                // getString turns non-string JSON values such as numbers or nested objects into
                // their string form.
                putString(it, this@toBundle.getString(it))
            }
        }

    /**
     * Convert a base 64-encoded string into a [Bundle].
     *
     * @param base64Str the base 64-encoded string to convert to [Bundle]
     * @return the [Bundle] or if any exception occurred, an empty [Bundle] object.
     */
    fun base64JsonStringToBundle(base64Str: String?): Bundle = try {
        // Malformed base64 makes Base64.decode throw IllegalArgumentException.
        Base64.decode(base64Str, Base64.DEFAULT).decodeToString()
            .let {
                JSONObject(it).toBundle()
            }
    } catch (e: UnsupportedEncodingException) {
        Bundle()
    } catch (e: JSONException) {
        Bundle()
    } catch (e: IllegalArgumentException) {
        Bundle()
    }

    /**
     * Convert a json-based string into a [Bundle].
     *
     * @param jsonString the json string to convert to [Bundle]
     * @return the [Bundle] or if any exception occurred, an empty [Bundle] object.
     */
    fun jsonStringToBundle(jsonString: String): Bundle = try {
        jsonString
            .let(::JSONObject)
            .toBundle()
    } catch (e: JSONException) {
        Bundle()
    }

    /**
     * Convert a [Map] to [Bundle] object.
     */
    fun Map<String, String>.mapToBundle(): Bundle =
        Bundle().apply {
            forEach {
                putString(it.key, it.value)
            }
        }
}
