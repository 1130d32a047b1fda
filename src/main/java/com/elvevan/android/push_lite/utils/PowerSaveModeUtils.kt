/*
 * Decides whether the device is currently in a battery-saving state that the app is not exempt
 * from. It reads PowerManager's power-save flag, but for Huawei, Xiaomi, Samsung and HTC devices
 * it reads a vendor-specific system setting instead, falling back to PowerManager whenever that
 * setting cannot be read.
 */
package com.elvevan.android.push_lite.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

@Suppress("KDocMissingDocumentation")
fun Context.checkPowerSaveMode(context: Context = this): Boolean {
	// True only when saving is on and the app is not on the battery-optimization exemption list.
	return isPowerSaveMode(context) && !isIgnoringBatteryOptimize(context)
}

private fun isIgnoringBatteryOptimize(context: Context): Boolean {
	// If the power service is unavailable, the app is treated as not exempt.
	val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
	return powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false
}

private fun isPowerSaveMode(context: Context): Boolean {
	// The platform value is the default; a manufacturer match replaces it.
	var powerSaveMode = isPowerSaveModeAndroid(context)

	when {
		Build.MANUFACTURER.equals("Huawei", ignoreCase = true) -> {
			powerSaveMode = isPowerSaveModeHuawei(context)
		}
		Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) -> {
			powerSaveMode = isPowerSaveModeXiaomi(context)
		}
		Build.MANUFACTURER.equals("Samsung", ignoreCase = true) -> {
			powerSaveMode = isPowerSaveModeSamsung(context)
		}
		Build.MANUFACTURER.equals("HTC", ignoreCase = true) -> {
			powerSaveMode = isPowerSaveModeHTC(context)
		}
	}

	return powerSaveMode
}

private fun isPowerSaveModeAndroid(context: Context): Boolean {
	val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
	return powerManager?.isPowerSaveMode ?: false
}

private fun isPowerSaveModeXiaomi(context: Context): Boolean {
	return try {
		Settings.System.getInt(
			context.contentResolver,
			"POWER_SAVE_MODE_OPEN"
		) == 1
	} catch (e: Exception) {
		isPowerSaveModeAndroid(context)
	}
}

private fun isPowerSaveModeHuawei(context: Context): Boolean {
	return try {
		// Only the value 4 counts as saving mode.
		Settings.System.getInt(context.contentResolver, "SmartModeStatus") == 4
	} catch (e: Exception) {
		isPowerSaveModeAndroid(context)
	}
}

private fun isPowerSaveModeSamsung(context: Context): Boolean {
	val psmSwitch = try {
		Settings.System.getInt(context.contentResolver, "psm_switch")
	} catch (e: Exception) {
		// A missing Samsung setting reads as 0, so the pair can still fall back to PowerManager
		// below.
		0
	}

	val powerSavingSwitch = try {
		Settings.System.getInt(context.contentResolver, "powersaving_switch")
	} catch (e: Exception) {
		0
	}

	// With both switches at 0 the platform flag decides; otherwise either switch equal to 1 means
	// saving mode, so values such as 2 and 0 give false.
	return if (psmSwitch == 0 && powerSavingSwitch == 0) {
		isPowerSaveModeAndroid(context)
	} else psmSwitch == 1 || powerSavingSwitch == 1
}

private fun isPowerSaveModeHTC(context: Context): Boolean {
	return try {
		Settings.System.getInt(
			context.contentResolver,
			"user_powersaver_enable"
		) == 1
	} catch (e: Exception) {
		isPowerSaveModeAndroid(context)
	}
}
