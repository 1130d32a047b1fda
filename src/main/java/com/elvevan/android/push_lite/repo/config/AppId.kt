/*
 * Immutable value pair holding a provider uid and a tenant uuid.
 */
package com.elvevan.android.push_lite.repo.config

data class AppId constructor(
    val providerUid: String,
    val tenantUuid: String
)
