/*
 * Gathers facts about the device: the default home launcher's package and version, the OS release
 * split into numeric parts, and the installed versions of three service packages. The methods
 * share no state and can be called in any order. Lookup failures are logged through Logger and
 * turned into null or -1 instead of being thrown. getSystemProperty is used only by
 * getLauncherInfo, for MIUI launchers, and reads a value by running the getprop command.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import com.elvevan.android.push_lite.logger.Logger

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import version.OsVersionTriple

internal object CommonSystemInfo {
  fun getLauncherInfo(context: Context): LauncherInfo {
    // Without a package manager, both launcher fields are null.
    val pm = context.packageManager ?: return LauncherInfo(null, null)
    val intent = Intent(Intent.ACTION_MAIN).apply {
      addCategory(Intent.CATEGORY_HOME)
    }
    // Inside the with block, this is the package name of the activity that handles the HOME
    // intent, or null if none resolves.
    return with(pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
      ?.activityInfo?.packageName) {
      if (this == null) {
        LauncherInfo(null, null)
      } else {
        // MIUI launchers report the MIUI version through a system property
        val version = if (this.contains("com.miui")) {
          getSystemProperty("ro.miui.ui.version.name")
        } else {
          try {
            pm.getPackageInfo(this, 0).versionName
          } catch (e: PackageManager.NameNotFoundException) {
            Logger.w(e.message)
            null
          }
        }
        LauncherInfo(this, version)
      }
    }
  }

  fun getOsVersion(): OsVersionTriple {
    var major = -1
    var minor = -1
    var patch = -1
    try {
      // Only the first three dot-separated parts are used: "8.1.0" gives 8, 1, 0, and "13" gives
      // 13, -1, -1.
      val versionInfo = Build.VERSION.RELEASE.split("\\.".toRegex())
      major = if (versionInfo.isNotEmpty()) {
        versionInfo[0].toInt()
      } else -1
      minor = if (versionInfo.size > 1) {
        versionInfo[1].toInt()
      } else -1
      patch = if (versionInfo.size > 2) {
        versionInfo[2].toInt()
      } else -1
    } catch (e: NumberFormatException) {
      // parts parsed before the failure are kept, the rest stay -1
    }
    return OsVersionTriple(major, minor, patch)
  }

  fun getSystemServiceInfo(context: Context): SystemServiceInfo {
    val pm = context.packageManager
    // Google Play Service
    val googlePlayServiceVersion = try {
      val info = pm.getPackageInfo("com.google.android.gms", 0)
      // longVersionCode exists only from API 28; older releases fall back to the deprecated int
      // versionCode, and both become a string.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        info.longVersionCode
      } else {
        @Suppress("DEPRECATION")
        info.versionCode.toLong()
      }.toString()
    } catch (e: PackageManager.NameNotFoundException) {
      Logger.d("Can't get Google Play Service version: $e")
      null
    }
    // Huawei api
    val huaweiServiceVersion = try {
      val info = pm.getPackageInfo("com.huawei.hwid", 0)
      info.versionName
    } catch (e: PackageManager.NameNotFoundException) {
      Logger.d("Can't get Huawei api service version: $e")
      null
    }

    // Rustore
    val rustoreServiceVersion = try {
      val info = pm.getPackageInfo("ru.vk.store", 0)
      info.versionName
    } catch (e: PackageManager.NameNotFoundException) {
      Logger.d("Can't get Rustore api service version: $e")
      null
    }
    return SystemServiceInfo(googlePlayServiceVersion, huaweiServiceVersion, rustoreServiceVersion)
  }

  /**
   * Runs getprop as a separate process and returns only the first line of its output; exceptions
   * other than SecurityException and IOException propagate to the caller.
   */
  private fun getSystemProperty(propName: String): String? {
    return try {
      val line = StringBuilder()
      val input = BufferedReader(InputStreamReader(
        Runtime.getRuntime().exec("getprop $propName")
          .inputStream), 1024)
      // use closes the reader, and with it the process output stream, once the line is read.
      input.use {
        line.append(input.readLine())
      }
      line.toString()
    } catch (e: SecurityException) {
      Logger.w("Error on getting system property: ${e.localizedMessage}")
      null
    } catch (e: IOException) {
      Logger.w("Error on getting system property: ${e.localizedMessage}")
      null
    }
  }
}
