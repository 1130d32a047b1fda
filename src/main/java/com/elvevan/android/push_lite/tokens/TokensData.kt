/*
 * Holds three optional push tokens, each null when that provider has none.
 */
package com.elvevan.android.push_lite.tokens

data class TokensData(
    val fcm: String?,
    val hcm: String?,
    val rcm: String?
)
