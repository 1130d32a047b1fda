/*
 * Contract for fetching a device's analytics settings and sending one analytics event with device
 * info; both suspend and report the outcome through kotlin.Result, not the arch Result of
 * AnalyticsApi.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel

interface AnalyticsEventDataSource {

    suspend fun manageSettings(
        deviceInfo: PushDeviceInfoModel
    ): Result<DeviceSettingsModel>

    suspend fun sentEvent(
        event: AnalyticsEvent,
        deviceInfo: PushDeviceInfoModel
    ): Result<Ok>
}
