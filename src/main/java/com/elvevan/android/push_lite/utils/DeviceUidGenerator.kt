/*
 * Derives a device identifier by SHA-1 hashing a raw device id and the package name, computing it
 * once when the instance is constructed. The raw id is ANDROID_ID, IMEI or a random UUID, followed
 * by build properties. getDeviceId supplies the raw text and the companion hash digests it. A
 * result found in collisionsSet is replaced by a hash seeded with a random UUID.
 */
package com.elvevan.android.push_lite.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.elvevan.android.push_lite.logger.Logger
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.HashSet
import java.util.UUID

internal class DeviceUidGenerator(context: Context) {

    init {
        Logger.d("Generating deviceUid")
    }

    /**
     * hash(a, b) digests the same bytes as hash(a + b), so the package name simply extends the
     * device text before hashing.
     */
    val deviceUid = hash(getDeviceId(context), CommonUtils.getPackageName(context))
        .let { generatedUid ->
            if (collisionsSet.contains(generatedUid)) {
                Logger.d("DeviceUid has collision.")
                Logger.d("Getting deviceId as randomUUID")

                run {
                    hash(
                        UUID.randomUUID().toString() + Build.BRAND + Arrays.toString(Build.SUPPORTED_ABIS) +
                            Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT
                    )
                }
            } else {
                generatedUid
            }
        }

    /**
     * Initializers run in declaration order, so this block must stay below deviceUid or it would
     * log the value before it is assigned.
     */
    init {
        Logger.d("Generated deviceUid: %s", deviceUid)
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun getDeviceId(context: Context): String {

        val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        Logger.d("AndroidId: %s", androidId)

        // An ANDROID_ID equal to COLLISION_ANDROID_ID is rejected. The IMEI is tried instead only
        // on API 28 and below with READ_PHONE_STATE granted; otherwise the result is null.
        val deviceId = if (COLLISION_ANDROID_ID == androidId) {
            Logger.d("Not allowed androidId")
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Logger.d("Getting  IMEI")
                    telephonyManager.imei
                } else
                    null
            } else
                null
        } else {
            Logger.d("Allowed android androidId")
            androidId
        }
            ?.takeIf {
                !TextUtils.isEmpty(it)
            }
            ?: run {
                Logger.d("Getting deviceId as randomUUID")
                UUID.randomUUID().toString()
            }

        return deviceId
            .plus(Build.BRAND)
            .plus(Arrays.toString(Build.SUPPORTED_ABIS))
            .plus(Build.DEVICE)
            .plus(Build.MANUFACTURER)
            .plus(Build.MODEL)
            .plus(Build.PRODUCT)
            .also {
                Logger.d("DeviceId: %s", it)
            }
    }

    companion object {
        private const val COLLISION_ANDROID_ID = "9774d56d682e549c"

        /**
         * A new set is built on every access; a generated hash equal to either entry triggers the
         * random fallback in deviceUid.
         */
        val collisionsSet: Set<String>
            get() = HashSet<String>().apply {
                add("1d553b096821f0cc774abe4f918e06a2646c22a5")
                add("5d88d8a0cd529133aca93b4c25661cb4abc2e601")
            }

        fun generateNewDeviceUuid() = hash(UUID.randomUUID().toString())
            .also { Logger.d("DeviceId: %s", it) }

        /**
         * Feeds each string's bytes into one SHA-1 digest in argument order;
         * NoSuchAlgorithmException is rethrown as an unchecked RuntimeException.
         */
        fun hash(vararg s: String): String = try {
            MessageDigest.getInstance("SHA1")
                .apply {
                    s.forEach {
                        update(it.toByteArray())
                    }
                }
                .run {
                    // BigInteger reads the 20 digest bytes as a signed number, so the hex text
                    // drops leading zeros and starts with a minus sign when the first byte's top
                    // bit is set.
                    BigInteger(digest()).toString(16)
                }
        } catch (exception: NoSuchAlgorithmException) {
            throw RuntimeException(exception)
        }
    }
}
