/*
 * Holds fixed strings, most of them camelCase key names for platform, class, function, library,
 * launcher, device, OS, network, debuggability and service API version fields.
 */
package com.elvevan.android.push_lite.analytics.jsontools

/**
 * Each const val is a compile-time constant, so every use is inlined where it is referenced.
 */
object SentryNames {
    const val PLATFORM = "platform"
    const val CLASS = "class"
    const val FUNCTION = "function"
    /**
     * This is the only entry that reads as a value rather than a key name.
     */
    const val PLATFORM_VALUE = "android"
    const val APP_PACKAGE = "appPackage"
    const val LIB_VERSION = "libVersion"
    const val LIB_HUAWEI_VERSION = "libHuaweiVersion"
    const val LIB_RUSTORE_VERSION = "libRustoreVersion"
    const val LAUNCHER_VERSION = "launcherVersion"
    const val LAUNCHER_BUNDLE = "launcherBundle"
    const val GENERIC = "generic"
    const val DEVICE_NAME = "deviceName"
    const val DEVICE_MODEL = "deviceModel"
    const val DEVICE_UID = "deviceUid"
    const val DEVICE_ADDRESS = "deviceAddress"
    const val OS_NAME = "osName"
    const val OS_VERSION_MAJOR = "osVersionMajor"
    const val OS_VERSION_MINOR = "osVersionMinor"
    const val OS_VERSION_PATCH ="osVersionPatch"
    const val NETWORK_TYPE ="networkType"
    const val SIGNAL_STRENGTH = "signalStrength"
    const val GOOGLE_PLAY_VERSION = "googlePlayVersion"
    const val RUSTORE_API_VERSION = "rustoreApiVersion"
    const val IS_DEBUGGABLE = "isDebuggable"
    const val HUAWEI_API_VERSION = "huaweiApiVersion"
}
