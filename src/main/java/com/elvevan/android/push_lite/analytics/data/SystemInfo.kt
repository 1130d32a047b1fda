package com.elvevan.android.push_lite.analytics.data

/**
 * What analytics events are tagged with (see getSystemInfo). The tagger reads some fields under a
 * second name: osName, isDebuggable, libRustoreVersion, libHuaweiVersion and pushServices.
 */
data class SystemInfo(
    val platform: String,
    val osVersionMajor: Int,
    val osVersionMinor: Int,
    val osVersionPatch: Int,
    val deviceName: String,
    val deviceModel: String,
    val externalAppId: Map<String, String>,
    val debuggable: Boolean,
    val launcherName: String,
    val launcherVersion: String,
    val libVersion: String,
    val rustoreSdkVersion: String? = null,
    val huaweiMessagesSdkVersion: String? = null,
    val networkType: String? = null,
    val signalStrength: String? = null,
) {
    val osName get() = platform
    val isDebuggable get() = debuggable
    val libRustoreVersion get() = rustoreSdkVersion
    val libHuaweiVersion get() = huaweiMessagesSdkVersion
    val pushServices get() = externalAppId

    companion object {
        fun empty() = SystemInfo("", -1, -1, -1, "", "", emptyMap(), false, "", "", "")
    }
}
