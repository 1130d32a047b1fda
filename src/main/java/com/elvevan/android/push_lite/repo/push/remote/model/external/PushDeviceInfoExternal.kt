/*
 * Holds push device details as nullable strings; only notificationAlertAllowed is required, as a
 * non-null Boolean.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.external

data class PushDeviceInfoExternal(
    val deviceAddress: String?,
    val deviceUID: String?,
    val deviceName: String?,
    val systemName: String?,
    val appPackage: String?,
    val locale: String?,
    val timezone: String?,
    val notificationAlertAllowed: Boolean,
)
