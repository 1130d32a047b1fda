package com.elvevan.android.push_lite.utils

/** The device's model, under the name its callers use (see deviceModel). */
internal fun getDeviceModel(): String = deviceModel

/** The device's name, under the name its callers use (see deviceName). */
internal fun getDeviceName(): String = deviceName

/** The time zone's raw offset in milliseconds, under the name its callers use (see timeZoneOffset). */
fun getTimeZoneOffset(): Int = timeZoneOffset
