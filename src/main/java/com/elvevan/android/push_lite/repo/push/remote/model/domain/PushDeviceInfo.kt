/*
 * Gathers device, OS, app and push-address facts from the Android context and system helpers into
 * one PushDeviceInfo object. buildPushDeviceInfo reads each value in turn and converts a few of
 * them (the OS version triple, the time zone offset, memory and locale) into the shapes the DTO
 * expects. It then passes everything, together with the caller's identifiers, to the constructor.
 * It keeps no state, and each call queries the system afresh.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.domain

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.push.remote.model.common.CommonSystemInfo
import com.elvevan.android.push_lite.repo.push.remote.model.common.Platform
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_lite.utils.checkPowerSaveMode
import com.elvevan.android.push_lite.utils.getAppVersion
import com.elvevan.android.push_lite.utils.getAvailableMemory
import com.elvevan.android.push_lite.utils.getDeviceModel
import com.elvevan.android.push_lite.utils.getDeviceName
import com.elvevan.android.push_lite.utils.getTimeZoneOffset
import org.json.JSONException
import java.util.Locale

internal fun buildPushDeviceInfo(
    context: Context,
    appPackagePostfix: String,
    pushToken: String,
    deviceUid: String?,
    installationUid: String,
    providerUid: String,
): PushDeviceInfo {
    val packageName: String = CommonUtils.getPackageName(context)
    // The package name from CommonUtils gets appPackagePostfix appended, so "com.app" plus
    // ".debug" gives "com.app.debug", and an empty postfix leaves the name unchanged.
    val appPackage: String = packageName.let { pkgName: String ->
        pkgName + appPackagePostfix
    }

    // The OS version arrives as a triple that is split into the major, minor and patch fields in
    // that order.
    val osVersion: Triple<Int, Int, Int> = CommonSystemInfo.getOsVersion()
    val osMajor: Int = osVersion.first
    val osMinor: Int = osVersion.second
    val osPatch: Int = osVersion.third

    val currentLocale: Locale? = CommonUtils.getCurrentLocale(context = context)
    // Подготавливаем данные
    val pushAddressMap: Map<String, String>? = try {
        // pushToken is parsed as JSON into a map, and a JSONException is logged and yields null,
        // so a malformed token produces an empty address list instead of failing the whole build.
        CommonUtils.pushAddressToMap(jsonPushAddress = pushToken)
    } catch (e: JSONException) {
        Logger.d(e, "buildPushDeviceInfo: pushAddressToMap exception: ")
        null
    }
    // Each map entry becomes one PnsPushAddress with the key as id, and a null or empty map leaves
    // the list empty.
    val pnsPushAddressList: List<PnsPushAddress> = mutableListOf<PnsPushAddress>().apply {
        if (pushAddressMap.isNullOrEmpty().not()) {
            pushAddressMap?.entries?.forEach {
                add(element = PnsPushAddress(id = it.key, value = it.value))
            }
        }
    }

    val totalMemory: Long? = context.getAvailableMemory()
    val launcherInfo = CommonSystemInfo.getLauncherInfo(context = context)
    val systemServicesInfo = CommonSystemInfo.getSystemServiceInfo(context = context)
    val appversion = getAppVersion(context = context, packageName = packageName)
    val oSType: Int = Platform.ANDROID.int
    val oSTypeDescription: String = "Android ${Build.VERSION.RELEASE}"
    // Only the country part of the locale is sent, and with no locale the field is an empty
    // string.
    val oSLocalization: String = currentLocale?.country?.toString().orEmpty()
    // Offset is given in milliseconds, the server expects seconds
    val utcOffset: Int = getTimeZoneOffset() / 1000
    // Kotlin's nullable toString turns a null memory value into the text "null".
    val totalMemoryStr: String = totalMemory.toString()
    val sdkVersionInt: Int = Build.VERSION.SDK_INT
    val deviceModel: String = getDeviceModel()
    val userDeviceName: String = getDeviceName()
    // True when notifications are enabled for this app at the moment of the call.
    val pushPermission: Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
    val powerSaveMode: Boolean = context.checkPowerSaveMode()

    // Собираем DTO
    return PushDeviceInfo(
        appPackage = appPackage,
        appVersion = appversion,
        providerUid = providerUid,
        deviceUid = deviceUid,
        installationUid = installationUid,
        oSTypeDescription = oSTypeDescription,
        oSLocalization = oSLocalization,
        deviceModel = deviceModel,
        userDeviceName = userDeviceName,
        sDKVersion = "3.14.0",
        totalMemory = totalMemoryStr,
        sdkVersionInt = sdkVersionInt,
        utcOffset = utcOffset,
        oSMajor = osMajor,
        oSMinor = osMinor,
        oSPatch = osPatch,
        pushPermission = pushPermission,
        powerSaveModeIsOn = powerSaveMode,
        pushAddresses = pnsPushAddressList,
        oSType = oSType,
        launcherAppName = launcherInfo.name,
        launcherVersion = launcherInfo.version,
        gooGlePlayVersion = systemServicesInfo.googlePlayVersion,
        huaweiApiVersion = systemServicesInfo.huaweiApiVersion,
        ruStoreVersion = systemServicesInfo.rustoreVersion,
    )
}
