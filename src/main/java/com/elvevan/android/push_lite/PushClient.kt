package com.elvevan.android.push_lite

import android.content.Context

/**
 * One push notification service (PNS) client. A subclass has a (Context) constructor: the
 * configuration creates the Huawei and RuStore ones by name.
 */
abstract class PushClient {
    /** The PNS name the server knows: "gcm", "hcm" or "rcm". */
    abstract val pns: String
    abstract val libVersion: String
    abstract val senderId: String

    abstract suspend fun getToken(context: Context): String?
    abstract suspend fun deleteToken(context: Context)

    /** Tells the PNS that the push with this message id arrived. */
    abstract fun sendAck(context: Context, messageId: String?)
}
