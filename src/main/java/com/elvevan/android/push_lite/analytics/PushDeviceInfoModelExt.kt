/*
 * Converts the stored device model into the analytics DTOs by copying its five device fields:
 * appPackage, deviceUid, platform, providerUid and deviceAddress.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.dto.ManageSettingRequest
import com.elvevan.android.push_lite.analytics.dto.PushDeviceAnalyticsInfoDto

/** The device as the analytics endpoints know it. */
fun PushDeviceInfoModel.toPushDeviceInfo() = PushDeviceAnalyticsInfoDto(
    appPackage = appPackage,
    deviceUid = deviceUid,
    platform = platform,
    providerUid = providerUid,
    deviceAddress = deviceAddress,
)

/**
 * The settings request carries only the device DTO that toPushDeviceInfo builds.
 */
fun PushDeviceInfoModel.toManageSettingRequest() = ManageSettingRequest(toPushDeviceInfo())
