/*
 * Reads one manifest meta-data flag at construction and exposes whether default device UID
 * generation is enabled, with true used when the key is absent.
 */
package com.elvevan.android.push_lite.repo.config

import android.content.Context
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.getMetaData

class PreferenceConfiguration(context: Context) {

    val isUsingDefaultDeviceUID: Boolean =
            context.getMetaData().getBoolean(META_DEFAULT_DEVICE_UID, true)

    init {
        Logger.d("Enable default device UID generation = %s", isUsingDefaultDeviceUID)
    }

    companion object {
        const val META_DEFAULT_DEVICE_UID = "com.pushserver.android.useDefaultDeviceUID"
    }
}
