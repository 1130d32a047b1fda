/*
 * Repository contract with the same two calls as AnalyticsEventDataSource: fetch a device's
 * analytics settings and send one event, both suspending and returning kotlin.Result.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel

interface EventRepo {

    suspend fun manageSettings(
        deviceInfo: PushDeviceInfoModel
    ): Result<DeviceSettingsModel>

    suspend fun sentEvent(
        event: AnalyticsEvent,
        deviceInfo: PushDeviceInfoModel
    ): Result<Ok>
}
