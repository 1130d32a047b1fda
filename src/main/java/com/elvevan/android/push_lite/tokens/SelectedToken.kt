/*
 * Pairs a token key with its possibly null value; isSuccess defaults to true exactly when value is
 * non-null.
 */
package com.elvevan.android.push_lite.tokens

data class SelectedToken(
    val key: String,
    val value: String?,
    val isSuccess: Boolean = value != null
)
