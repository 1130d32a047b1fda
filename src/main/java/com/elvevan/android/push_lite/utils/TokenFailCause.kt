/*
 * Lists the reasons a push token could not be obtained or handled.
 */
package com.elvevan.android.push_lite.utils

@Suppress("KDocMissingDocumentation")
internal enum class TokenFailCause {
	NO_PUSH_TOKEN, NO_CONTEXT, NO_DEVICE_ID, BAD_ENCODING
}
