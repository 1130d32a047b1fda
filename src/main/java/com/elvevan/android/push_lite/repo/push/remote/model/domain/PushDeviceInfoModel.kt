package com.elvevan.android.push_lite.repo.push.remote.model.domain

/** What the device reports about itself at registration (see buildPushDeviceInfo). */
data class PushDeviceInfo(
    val appPackage: String,
    val appVersion: String,
    val providerUid: String,
    val deviceUid: String?,
    val installationUid: String,
    val oSTypeDescription: String,
    val oSLocalization: String,
    val deviceModel: String,
    val userDeviceName: String,
    val sDKVersion: String,
    val totalMemory: String,
    val sdkVersionInt: Int,
    val utcOffset: Int,
    val oSMajor: Int,
    val oSMinor: Int,
    val oSPatch: Int,
    val pushPermission: Boolean,
    val powerSaveModeIsOn: Boolean,
    val pushAddresses: List<PnsPushAddress>,
    val oSType: Int,
    val launcherAppName: String?,
    val launcherVersion: String?,
    val gooGlePlayVersion: String?,
    val huaweiApiVersion: String?,
    val ruStoreVersion: String?,
)

/** One push token: the PNS name ("gcm", "hcm", "rcm") and its token. */
data class PnsPushAddress(val id: String, val value: String)
