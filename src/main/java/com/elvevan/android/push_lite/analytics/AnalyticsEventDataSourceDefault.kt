/*
 * Implements the data source on top of AnalyticsApi. Each call builds an endpoint URL from the
 * configured primary server, maps the device model to a request DTO, awaits the API, and converts
 * the arch Result into kotlin.Result. A successful settings call keeps only the sendRemoteEvents
 * flag, and a successful event send ignores the body.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.dto.AcceptEventRequest
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.Result as ArchResult

class AnalyticsEventDataSourceDefault (

    val api: AnalyticsApi,

    val networkConfiguration: NetworkConfiguration,

) : AnalyticsEventDataSource {

    override suspend fun manageSettings(
        deviceInfo: PushDeviceInfoModel
    ): Result<DeviceSettingsModel> {

        // The path is appended to primaryServerUrl as it is, so a trailing slash in that value
        // produces a double slash in the URL.
        val url = "${networkConfiguration.primaryServerUrl}/device-analytic/manageSettings"

        val request = deviceInfo.toManageSettingRequest()

        return when (val response = api.manageSettings(url, request)) {
            is ArchResult.Fail -> {
                Result.failure(response.cause)
            }

            is ArchResult.Success -> {

                Result.success(

                    DeviceSettingsModel(
                        response.value.deviceSettings.sendRemoteEvents
                    )

                )

            }
        }
    }

    override suspend fun sentEvent(
        event: AnalyticsEvent,
        deviceInfo: PushDeviceInfoModel
    ): Result<Ok> {

        val url = "${networkConfiguration.primaryServerUrl}/device-analytic/acceptEvent"

        // mapToEventDto is a member extension of EventMapper, so it is only in scope inside
        // with(EventMapper).
        val request = AcceptEventRequest(
            with(EventMapper) { event.mapToEventDto() },
            deviceInfo.toPushDeviceInfo()
        )

        return when (val response = api.acceptEvent(url, request)) {

            is ArchResult.Fail -> {
                Result.failure(response.cause)
            }

            is ArchResult.Success -> {
                Result.success(Ok())
            }
        }
    }

    companion object {
        const val TAG: String = "push_lite.analytics"
    }
}
