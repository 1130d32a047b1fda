/*
 * Defines the JSON form of the data a device reports at registration, and converts the domain
 * PushDeviceInfo into it. Moshi's generated adapter reads and writes PushDeviceInfoDto, binding
 * each property to the key in its @Json annotation. toDto copies every field across and rebuilds
 * each push address as a PnsPushAddressDto.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. Nullable properties such as deviceUid and the
 * launcher and store versions may be null or absent in JSON. A missing or null value for a
 * non-null property makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class PushDeviceInfoDto(
    @Json(name = "appPackage") val appPackage: String,
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "providerUid") val providerUid: String,
    @Json(name = "deviceUid") val deviceUid: String?,
    @Json(name = "installationUid") val installationUid: String,
    @Json(name = "oSTypeDescription") val oSTypeDescription: String,
    @Json(name = "oSLocalization") val oSLocalization: String,
    @Json(name = "deviceModel") val deviceModel: String,
    @Json(name = "userDeviceName") val userDeviceName: String,
    @Json(name = "sDKVersion") val sDKVersion: String,
    @Json(name = "totalMemory") val totalMemory: String,
    @Json(name = "sdkVersionInt") val sdkVersionInt: Int,
    @Json(name = "utcOffset") val utcOffset: Int,
    @Json(name = "oSMajor") val oSMajor: Int,
    @Json(name = "oSMinor") val oSMinor: Int,
    @Json(name = "oSPatch") val oSPatch: Int,
    @Json(name = "pushPermission") val pushPermission: Boolean,
    @Json(name = "powerSaveModeIsOn") val powerSaveModeIsOn: Boolean,
    @Json(name = "pushAddresses") val pushAddresses: List<PnsPushAddressDto>,
    @Json(name = "oSType") val oSType: Int,
    @Json(name = "launcherAppName") val launcherAppName: String?,
    @Json(name = "launcherVersion") val launcherVersion: String?,
    @Json(name = "gooGlePlayVersion") val gooGlePlayVersion: String?,
    @Json(name = "huaweiApiVersion") val huaweiApiVersion: String?,
    @Json(name = "ruStoreVersion") val ruStoreVersion: String?,
)

/**
 * The arguments are positional, so their order must match the constructor exactly. Swapping two
 * same-typed neighbours, such as oSMajor and oSMinor, still compiles but writes wrong values. Each
 * PnsPushAddress keeps its id, value and list position, and an empty list stays empty.
 */
fun PushDeviceInfo.toDto() = PushDeviceInfoDto(
    appPackage, appVersion, providerUid, deviceUid, installationUid, oSTypeDescription, oSLocalization,
    deviceModel, userDeviceName, sDKVersion, totalMemory, sdkVersionInt, utcOffset, oSMajor, oSMinor, oSPatch,
    pushPermission, powerSaveModeIsOn, pushAddresses.map { PnsPushAddressDto(it.id, it.value) }, oSType,
    launcherAppName, launcherVersion, gooGlePlayVersion, huaweiApiVersion, ruStoreVersion,
)
