/*
 * Provides Context helpers that read the app's manifest meta-data and string resources by name,
 * plus device time zone getters. JvmName fixes the Java facade class name as ExtensionsKt.
 */
@file:JvmName("ExtensionsKt")

package com.elvevan.android.push_lite.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.logger.Logger
import java.util.TimeZone

/**
 * Returns a non-null Bundle or throws MetaConfigurationException, both when the package is not
 * found and when the application declares no meta-data.
 */
internal fun Context.getMetaData(): Bundle =
    try {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    } catch (e: PackageManager.NameNotFoundException) {
        throw MetaConfigurationException(
            "Meta data not found in manifest ${e.localizedMessage}"
        )
    }.metaData ?: throw MetaConfigurationException("Meta data not found in manifest")

internal fun Context.getStringResourceByName(resName: String?): String {
    var result: String
    try {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws. Any such
        // failure is caught and yields an empty string after a debug log.
        result = getString(
            resources.getIdentifier(
                resName,
                "string",
                packageName
            )
        )
    } catch (e: Exception) {
        Logger.d("Resource by name $resName unreachable.")
        result = ""
    }
    return result
}

/**
 * Id of the current time zone of the device.
 */
val timeZone: String
    get() = TimeZone.getDefault().id

/**
 * Raw offset of the current time zone of the device in milliseconds.
 */
val timeZoneOffset: Int
    get() = TimeZone.getDefault().rawOffset
