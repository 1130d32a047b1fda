/*
 * Bundles the identifiers of a device's push registration, with a factory for a blank instance.
 */
package com.elvevan.android.push_lite.analytics.data.model

data class PushDeviceInfoModel(
    val appPackage: String,
    val providerUid: String,
    val deviceUid: String,
    val deviceAddress: String,
    val platform: Int
) {

    companion object {
        /**
         * Each call returns a new instance with every string empty and platform zero.
         */
        fun empty() = PushDeviceInfoModel(
            appPackage = "",
            providerUid = "",
            deviceUid = "",
            deviceAddress = "",
            platform = 0
        )
    }
}
