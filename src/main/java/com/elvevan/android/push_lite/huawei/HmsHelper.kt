/*
 * Wraps the HMS instance-id API for the Huawei client. App and client ids are read from the
 * AGConnect configuration, and every token call uses the app id with the HCM scope.
 */
package com.elvevan.android.push_lite.huawei

import android.content.Context

import com.elvevan.android.push_lite.RegistrationWorker
import com.elvevan.android.push_lite.logger.Logger
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException

object HmsHelper {
    const val TOKEN_SCOPE = "HCM"

    /**
     * Any failure reading the configuration is logged and yields an empty string, so callers never
     * see the exception.
     */
    fun getHcmAppId(context: Context) = try {
        AGConnectOptionsBuilder().build(context).getString("client/app_id")
    } catch (e: Exception) {
        Logger.d(e, "getHcmAppId problem with exception e")
        ""
    }

    fun getHcmSenderId(context: Context): String {
        var result = ""
        try {
            result = AGConnectOptionsBuilder().build(context).getString("client/client_id")
        } catch (e: Exception) {
            Logger.d(e, "getHcmSenderId problem with exception e")
        }
        return result
    }

    @JvmStatic
    @Throws(ApiException::class)
    fun deleteToken(context: Context) {
        val hcmAppId = getHcmAppId(context)
        val hmsInstanceId = HmsInstanceId.getInstance(context)
        Logger.d("Current HCM HmsInstanceId: %s", hmsInstanceId)
        Logger.d("Delete hcm token")
        hmsInstanceId.deleteToken(hcmAppId, TOKEN_SCOPE)
    }

    @JvmStatic
    @Throws(ApiException::class)
    fun requestTokenFromHcm(context: Context): String? {
        val hcmAppId = getHcmAppId(context)
        val hmsInstanceId = HmsInstanceId.getInstance(context)
        Logger.d("Current HCM HmsInstanceId: %s", hmsInstanceId)
        return hmsInstanceId.getToken(hcmAppId, TOKEN_SCOPE)
    }

    @JvmStatic
    @Throws(ApiException::class)
    fun updateTokenFromHcm(context: Context) {
        val hcmAppId = getHcmAppId(context)
        val hmsInstanceId = HmsInstanceId.getInstance(context)
        Logger.d("Current HCM HmsInstanceId: %s", hmsInstanceId)
        hmsInstanceId.deleteToken(hcmAppId, TOKEN_SCOPE)
        HcmPushService.newPushToken = null
        hmsInstanceId.getToken(hcmAppId, TOKEN_SCOPE)
        RegistrationWorker.Companion.register(context)
    }
}
