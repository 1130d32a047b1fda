/*
 * Helpers for device and app facts and for push payload checks: a provider id derived from the
 * package name, device model, device user name, app version, free memory, JSON for a push address
 * map, and a check that a Bundle carries the keys required of an incoming push.
 */
package com.elvevan.android.push_lite.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import com.elvevan.android.push_lite.logger.Logger
import org.json.JSONObject
import kotlin.text.Charsets

private val REQUIRED_PUSH_PARAMS = arrayOf("messageId", "serverMessageId", "chlSentAt")

/**
 * The result depends only on the package name: its UTF-8 bytes are encoded with Ascii85Utils, and
 * that text is then Base64-encoded on one line.
 */
internal fun generateProviderUid(packageName: String): String {
	val encoded = Ascii85Utils.encode(packageName.toByteArray(Charsets.UTF_8))
	return Base64.encodeToString(encoded.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}

/**
 * Double quotes are removed from the manufacturer and model text.
 */
internal val deviceModel: String
	get() = "${Build.MANUFACTURER} ${Build.MODEL}".replace("\"", "")

internal val deviceName: String
	get() = Build.USER.replace("\"", "")

internal fun getAppVersion(context: Context, packageName: String): String {
	val packageInfo: PackageInfo?
	try {
		packageInfo = context.packageManager?.getPackageInfo(packageName, 0)
	} catch (e: PackageManager.NameNotFoundException) {
		Logger.e("Unable to get app version %s", e.message)
		return "0"
	}
	// Formatted as versionName followed by versionCode in parentheses, for example "1.2 (34)"; "0"
	// when the package or package manager is unavailable.
	return if (packageInfo != null)
		"${packageInfo.versionName} (${packageInfo.versionCode})"
	else "0"
}

internal fun Context.getAvailableMemory(context: Context = this): Long? = try {
	val mi = ActivityManager.MemoryInfo()
	(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(mi)
	// Bytes to MiB by integer division, so 2147483648 bytes gives 2048.
	mi.availMem / 1048576L
} catch (e: Throwable) {
	Logger.e("Unable to get free memory size %s", e.message)
	null
}

@Suppress("KDocMissingDocumentation")
fun Map<String, String>.pushAddressToJson(pnsPushAddress: Map<String, String> = this): String =
	JSONObject(pnsPushAddress).toString()

/**
 * Only the presence of every required key is checked; the values themselves are not inspected.
 */
internal fun Bundle.isEdnaPush(message: Bundle = this): Boolean {
	val keys = message.keySet()
	REQUIRED_PUSH_PARAMS.forEach {
		if (!keys.contains(it)) {
			return false
		}
	}
	return true
}
