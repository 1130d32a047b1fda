package com.elvevan.android.push_lite.repo.push.remote.model.external

import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.utils.timeZone

/** What the host may read about the device (IPushController.deviceInfo). */
fun PushDeviceInfo.toExternal(deviceAddress: String?) = PushDeviceInfoExternal(
    deviceAddress = deviceAddress,
    deviceUID = deviceUid,
    deviceName = userDeviceName,
    systemName = oSTypeDescription,
    appPackage = appPackage,
    locale = oSLocalization,
    timezone = timeZone,
    notificationAlertAllowed = pushPermission,
)
