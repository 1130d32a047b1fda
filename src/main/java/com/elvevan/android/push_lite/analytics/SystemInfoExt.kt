/*
 * Builds a SystemInfo snapshot of the device for analytics. getSystemInfo combines service
 * versions from CommonSystemInfo, the OS version, launcher details, the debuggable flag and
 * push-client library versions from the Configuration, then adds network and signal descriptions.
 * The private helpers return readable strings rather than codes, so a denied permission or a
 * missing network comes back as text or null and does not abort the snapshot. getSignalStrength
 * picks its source by granted permissions and API level, and getSystemInfo wraps it so that a
 * thrown exception becomes a string value.
 */
package com.elvevan.android.push_lite.analytics

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager

import androidx.core.app.ActivityCompat

import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.remote.model.common.CommonSystemInfo
import com.elvevan.android.push_lite.utils.getDeviceModel
import com.elvevan.android.push_lite.utils.getDeviceName

/**
 * Returns the transport label only when ACCESS_NETWORK_STATE is granted; otherwise the permission
 * message stands in the same field, so both outcomes are plain strings.
 */
@SuppressLint("MissingPermission")
private fun getNetworkType(context: Context): String? {
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
        != PackageManager.PERMISSION_GRANTED) {
        return "Permission not granted"
    }
    return getTransport(context)
}

/**
 * Describes the current signal strength; the way it is obtained depends on the API level and granted permissions.
 */
@SuppressLint("MissingPermission")
@Throws(SecurityException::class)
private fun getSignalStrength(context: Context): String? {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Branches are tried in order: the registered-cell dBm path when the first check passes, then
    // NetworkCapabilities on Android 10 and above, the TelephonyManager text on Android 9, and the
    // deprecated NetworkInfo path below that.
    return if (ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        getSignalStrengthTelMenRequirePermission(context)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        val activeNetwork = cm.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                // When the capabilities carry no strength value, falls back to the telephony
                // level, which SignalStrength reports as 0 to 4; a null signalStrength gives the
                // text "Level = null of 4".
                if (networkCapabilities.signalStrength == NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED) {
                    val telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val signalStrength = telephonyManager.signalStrength
                    "Level = ${signalStrength?.level} of 4"
                } else {
                    "${networkCapabilities.signalStrength}"
                }
            } else {
                "Network data is null"
            }
        } else {
            "Network doesn't active"
        }
    } else {
        // On Android 9 the whole SignalStrength object is rendered through its toString, and this
        // branch makes no permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            "${telephonyManager.signalStrength}"
        } else {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_NETWORK_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            @Suppress("DEPRECATION")
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            @Suppress("DEPRECATION")
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                // Wi-Fi RSSI is split into five levels, so the result is "0" to "4"; mobile
                // connections report only the network's extra info, and any other type gives
                // UNKNOWN_SIGNAL.
                when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> {
                        @Suppress("DEPRECATION")
                        val wifiManager: WifiManager =
                            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        @Suppress("DEPRECATION")
                        val wifiInfo = wifiManager.connectionInfo
                        @SuppressLint("MissingPermission")
                        val level: Int = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)
                        "$level"
                    }
                    ConnectivityManager.TYPE_MOBILE -> {
                        @Suppress("DEPRECATION")
                        val extra = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.extraInfo
                        "MOBILE_UNKNOWN_SIGNAL Extra: $extra"
                    }
                    else -> "UNKNOWN_SIGNAL"
                }
            } else {
                "No connection"
            }
        }
    }
}

/**
 * Returns the dBm of the last registered cell, or null without the fine location permission.
 */
@SuppressLint("MissingPermission")
@Throws(SecurityException::class)
private fun getSignalStrengthTelMenRequirePermission(context: Context): String? {
    if (ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return null
    }
    val telephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    val cellInfoList: MutableList<CellInfo>? = telephonyManager.allCellInfo
    var result: String?

    result = null
    if (cellInfoList != null) {
        // Each registered cell overwrites result, so the last registered WCDMA, GSM, LTE or CDMA
        // entry in list order wins: [registered LTE -95, unregistered GSM, registered WCDMA -80]
        // yields "-80". Cells of other types are skipped, and a null list or one with no match
        // returns null.
        for (index in 0 until cellInfoList.size) {
            if (cellInfoList[index].isRegistered) {
                if (cellInfoList[index] is CellInfoWcdma) {
                    val cellInfo = cellInfoList[index] as CellInfoWcdma
                    val cellSignalStrengthWcdma = cellInfo.cellSignalStrength
                    result = "${cellSignalStrengthWcdma.dbm}"
                } else if (cellInfoList[index] is CellInfoGsm) {
                    val cellInfo = cellInfoList[index] as CellInfoGsm
                    val cellSignalStrengthGsm = cellInfo.cellSignalStrength
                    result = "${cellSignalStrengthGsm.dbm}"
                } else if (cellInfoList[index] is CellInfoLte) {
                    val cellInfo = cellInfoList[index] as CellInfoLte
                    val cellSignalStrengthLte = cellInfo.cellSignalStrength
                    result = "${cellSignalStrengthLte.dbm}"
                } else if (cellInfoList[index] is CellInfoCdma) {
                    val cellInfo = cellInfoList[index] as CellInfoCdma
                    val cellSignalStrengthCdma = cellInfo.cellSignalStrength
                    result = "${cellSignalStrengthCdma.dbm}"
                }
            }
        }
    }

    return result
}

/**
 * The context parameter defaults to the receiver; passing another Context redirects every
 * context-based lookup, while the Build values stay the same.
 */
fun Context.getSystemInfo(
    configuration: Configuration,
    context: Context = this
): SystemInfo {
    with(CommonSystemInfo.getSystemServiceInfo(context)) {

        // Only non-null versions are added, so the map can be empty; rustoreVersion is stored
        // under the key rustoreApiVersion.
        val map = mutableMapOf<String, String>()
        googlePlayVersion?.let {
            map["googlePlayVersion"] = it
        }

        huaweiApiVersion?.let {
            map["huaweiApiVersion"] = it
        }

        rustoreVersion?.let {
            map["rustoreApiVersion"] = it
        }

        // Kotlin's infix and binds tighter than !=, so this masks the flags first and is true only
        // when the FLAG_DEBUGGABLE bit is set.
        val debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        // The name from global settings is preferred; getDeviceName() is used only when that
        // setting returns null.
        val deviceName = Settings.Global.getString(context.contentResolver, "device_name")
            ?: getDeviceName()
        // The version is destructured by position into major, minor and patch, so its component
        // order must match.
        val (major, minor, patch) = CommonSystemInfo.getOsVersion()
        val launcherInfo = CommonSystemInfo.getLauncherInfo(context)

        // Launcher name and version fall back to UNKNOWN, and each push-client version is null
        // when the Configuration has no client under that key.
        return SystemInfo(
            platform = "Android ${Build.BOARD}",
            osVersionMajor = major,
            osVersionMinor = minor,
            osVersionPatch = patch,
            deviceName = deviceName,
            deviceModel = getDeviceModel(),
            externalAppId = map,
            debuggable = debuggable,
            launcherName = launcherInfo.name ?: "UNKNOWN",
            launcherVersion = launcherInfo.version ?: "UNKNOWN",
            libVersion = "3.14.0",
            rustoreSdkVersion = configuration.getPushClient("rcm")?.libVersion,
            huaweiMessagesSdkVersion = configuration.getPushClient("hcm")?.libVersion,
            networkType = getNetworkType(context),
            signalStrength = try {
             // Any exception, including the declared SecurityException, becomes an "Exception:
             // ..." string, so a signal failure does not stop the snapshot from being returned.
             getSignalStrength(context)
            } catch (e: Exception) { "Exception: $e" }
        )
    }
}

@SuppressLint("MissingPermission")
private fun getTransport(context: Context): String {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: Network? = cm.getActiveNetwork()
    // With no active network or no capabilities, a message is returned instead of a label; these
    // are the same texts that getSignalStrength uses.
    if (activeNetwork != null) {
        val networkCapabilities: NetworkCapabilities?= cm.getNetworkCapabilities(activeNetwork)
        if (networkCapabilities != null) {
            // Transports are checked in a fixed order, so a network reporting both Wi-Fi and
            // cellular is labelled TRANSPORT_WIFI; transports not listed give TRANSPORT_UNKNOWN.
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "TRANSPORT_WIFI"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "TRANSPORT_CELLULAR"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "TRANSPORT_ETHERNET"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "TRANSPORT_BLUETOOTH"
                else -> "TRANSPORT_UNKNOWN"
            }
        } else {
            return "Network data is null"
        }
    } else {
        return "Network doesn't active"
    }
}
