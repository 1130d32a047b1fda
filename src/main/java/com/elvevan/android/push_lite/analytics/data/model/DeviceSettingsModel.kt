/*
 * Holds a single device setting flag that is false unless given.
 */
package com.elvevan.android.push_lite.analytics.data.model

data class DeviceSettingsModel(
    val sendRemoteEvents: Boolean = false
)
