/*
 * Implements the PushClient contract for Huawei push. Identifiers come from the AGConnect
 * configuration through HmsHelper. Tokens come first from the HcmPushService.newPushToken cache,
 * which that service fills on refresh, and otherwise from a direct HCM request.
 */
package com.elvevan.android.push_lite.huawei

import android.content.Context
import android.text.TextUtils

import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.elvevan.android.push_lite.logger.Logger
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.push.RemoteMessage

class HcmPushClient(context: Context) : PushClient() {
    /**
     * Read once at construction, and left empty rather than failing when the configuration cannot
     * be read.
     */
    private val hcmSenderId: String = HmsHelper.getHcmSenderId(context)
    private val hcmAppId: String = HmsHelper.getHcmAppId(context)

    override val senderId: String
        get() = hcmSenderId

    override val libVersion: String
        get() = "3.13.0"

    /**
     * Clearing the shared cache first makes the next getToken call ask HCM instead of returning
     * the deleted token.
     */
    override suspend fun deleteToken(context: Context) {
        HcmPushService.newPushToken = null
        HmsHelper.deleteToken(context)
    }

    @Throws(InvalidTokenException::class, NonCriticalTokenException::class)
    override suspend fun getToken(context: Context): String? {
        var token: String?

        token = HcmPushService.newPushToken
        // TextUtils.isEmpty covers both null and "", so either case falls through to a fresh
        // request.
        if (TextUtils.isEmpty(token)) {
            try {
                token = HmsHelper.requestTokenFromHcm(context)
            } catch (e: ApiException) {
                // HCM API errors are reported as non-critical, unlike the empty reply checked
                // below.
                throw NonCriticalTokenException(e)
            }
            if (token == null || token.length == 0) {
                throw InvalidTokenException("Invalid token requested from HCM: $token")
            }
        }
        return token
    }

    override val pns: String
        get() = HUAWEI_PUSH_NOTIFICATION_SERVICE

    override fun sendAck(context: Context, messageId: String?) {
        val hmsMessaging = HmsMessaging.getInstance(context)
        Logger.d("Current HCM HmsInstanceId: %s", hmsMessaging)
        try {
            // Sends an upstream acknowledgement carrying the message id, with "hcm" as both the
            // data key and its value. Any failure is only logged.
            hmsMessaging.send(RemoteMessage.Builder("push.hcm.upstream").setMessageId(messageId).addData(HUAWEI_PUSH_NOTIFICATION_SERVICE, HUAWEI_PUSH_NOTIFICATION_SERVICE).build())
        } catch (e: Exception) {
            Logger.e("Send ack failed: exception=%s", e.message)
        }
    }

    companion object {
        const val HUAWEI_PUSH_NOTIFICATION_SERVICE = "hcm"
    }
}
