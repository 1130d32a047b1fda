/*
 * Implements EventRepo by forwarding settings requests and event sends directly to the
 * AnalyticsEventDataSource and returning its Result values as is, so success and failure handling
 * is left to the data source and to callers.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel

internal class EventRepoDefault(private val dataSource: AnalyticsEventDataSource) : EventRepo {
    override suspend fun manageSettings(deviceInfo: PushDeviceInfoModel): Result<DeviceSettingsModel> =
        dataSource.manageSettings(deviceInfo)

    override suspend fun sentEvent(
        event: AnalyticsEvent,
        deviceInfo: PushDeviceInfoModel
    ): Result<EventSendResult> = dataSource.sentEvent(event, deviceInfo)

}
