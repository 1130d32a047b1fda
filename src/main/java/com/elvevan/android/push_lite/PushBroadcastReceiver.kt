/*
 * Carries the library's events both ways over broadcasts. The companion's send functions put each
 * event's values into an intent under the EXTRA_ keys and broadcast it. onReceive in the host's
 * subclass matches the action and reads the same keys back. Missing text and lists become empty
 * values, and the result goes to the matching abstract callback. Sender and receiver agree only
 * through these shared constants, so a renamed key or action silently stops delivery.
 */
package com.elvevan.android.push_lite

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage

/**
 * The library's events for the host app. The host subclasses this receiver and declares it in its
 * manifest with an intent filter of the ACTION_* values below. Every event is an app-local broadcast
 * that only holders of the permission "<permissionsPrefix>.permission.PUSH" receive (the prefix is the
 * meta-data com.pushserver.android.permissions.prefix, or else the package name), so the host declares
 * that permission (protectionLevel signature) and holds it with uses-permission.
 */
abstract class PushBroadcastReceiver : BroadcastReceiver() {

    /**
     * These run from onReceive, which the platform calls on the app's main thread for a
     * manifest-declared receiver, so each should return quickly.
     */
    abstract fun onDeviceAddressUpdated(context: Context, deviceAddress: String)
    abstract fun onNewReceiverId(context: Context, receiverId: String)
    abstract fun onDeviceAddressUpdateFailed(context: Context, error: String?)
    abstract fun onMessagesWereRead(context: Context, ids: List<String>)
    abstract fun onError(context: Context, errorDescription: String?)
    abstract fun onNewPushMessage(context: Context, pushId: String, alert: String?, data: Bundle)
    abstract fun onHideMessage(context: Context, action: PushAction)
    abstract fun onSaveMessages(context: Context, messages: List<PushMessage>)

    /**
     * An action not listed here is ignored, and nothing is called.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // A missing extra becomes the empty string, so the callback never gets null here.
            ACTION_DEVICE_ADDRESS_UPDATED -> onDeviceAddressUpdated(context, intent.getStringExtra(EXTRA_DEVICE_ADDRESS).orEmpty())
            ACTION_NEW_RECEIVER_ID -> onNewReceiverId(context, intent.getStringExtra(EXTRA_RECEIVER_ID).orEmpty())
            // The error stays nullable, as sendDeviceAddressUpdateFailed may send null.
            ACTION_DEVICE_ADDRESS_UPDATE_FAILED -> onDeviceAddressUpdateFailed(context, intent.getStringExtra(EXTRA_ERROR))
            // A missing id list becomes an empty list.
            ACTION_MESSAGES_WERE_READ -> onMessagesWereRead(context, intent.getStringArrayListExtra(EXTRA_IDS).orEmpty())
            ACTION_ERROR -> onError(context, intent.getStringExtra(EXTRA_ERROR))
            ACTION_NEW_PUSH_MESSAGE -> onNewPushMessage(
                context,
                intent.getStringExtra(EXTRA_PUSH_ID).orEmpty(),
                intent.getStringExtra(EXTRA_ALERT),
                intent.getBundleExtra(EXTRA_DATA) ?: Bundle()
            )
            // Unlike the other actions, a missing or unreadable action extra skips onHideMessage
            // entirely. IntentCompat reads the parcelable with its class on every API level.
            ACTION_HIDE_MESSAGE -> IntentCompat.getParcelableExtra(intent, EXTRA_ACTION, PushAction::class.java)?.let { onHideMessage(context, it) }
            // A missing message list becomes an empty list.
            ACTION_SAVE_MESSAGES -> onSaveMessages(context, IntentCompat.getParcelableArrayListExtra(intent, EXTRA_MESSAGES, PushMessage::class.java).orEmpty())
        }
    }

    companion object {
        /**
         * These must equal the actions in the host subclass's manifest intent filter, or its
         * onReceive never runs.
         */
        const val ACTION_DEVICE_ADDRESS_UPDATED = "com.elvevan.android.push_lite.DEVICE_ADDRESS_UPDATED"
        const val ACTION_NEW_RECEIVER_ID = "com.elvevan.android.push_lite.NEW_RECEIVER_ID"
        const val ACTION_DEVICE_ADDRESS_UPDATE_FAILED = "com.elvevan.android.push_lite.DEVICE_ADDRESS_UPDATE_FAILED"
        const val ACTION_MESSAGES_WERE_READ = "com.elvevan.android.push_lite.MESSAGES_WERE_READ"
        const val ACTION_ERROR = "com.elvevan.android.push_lite.ERROR"
        const val ACTION_NEW_PUSH_MESSAGE = "com.elvevan.android.push_lite.NEW_PUSH_MESSAGE"
        const val ACTION_HIDE_MESSAGE = "com.elvevan.android.push_lite.HIDE_MESSAGE"
        const val ACTION_SAVE_MESSAGES = "com.elvevan.android.push_lite.SAVE_MESSAGES"

        /**
         * Keys shared by the send functions and onReceive; each action reads back only the keys
         * its sender wrote.
         */
        const val EXTRA_DEVICE_ADDRESS = "deviceAddress"
        const val EXTRA_RECEIVER_ID = "receiverId"
        const val EXTRA_ERROR = "error"
        const val EXTRA_IDS = "ids"
        const val EXTRA_PUSH_ID = "pushId"
        const val EXTRA_ALERT = "alert"
        const val EXTRA_DATA = "data"
        const val EXTRA_ACTION = "action"
        const val EXTRA_MESSAGES = "messages"

        /** The permission a receiver of the library's events must be declared with. */
        fun permission(permissionsPrefix: String) = "$permissionsPrefix.permission.PUSH"

        fun sendDeviceAddressUpdated(context: Context, permissionsPrefix: String, deviceAddress: String) =
            send(context, permissionsPrefix, Intent(ACTION_DEVICE_ADDRESS_UPDATED).putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress))

        fun sendNewReceiverId(context: Context, permissionsPrefix: String, receiverId: String) =
            send(context, permissionsPrefix, Intent(ACTION_NEW_RECEIVER_ID).putExtra(EXTRA_RECEIVER_ID, receiverId))

        /**
         * A null error is stored as a null extra, and onReceive passes it on as null.
         */
        fun sendDeviceAddressUpdateFailed(context: Context, permissionsPrefix: String, error: String?) =
            send(context, permissionsPrefix, Intent(ACTION_DEVICE_ADDRESS_UPDATE_FAILED).putExtra(EXTRA_ERROR, error))

        /**
         * putStringArrayListExtra takes an ArrayList, so the list is copied into one.
         */
        fun messagesWereRead(context: Context, permissionsPrefix: String, ids: List<String>) =
            send(context, permissionsPrefix, Intent(ACTION_MESSAGES_WERE_READ).putStringArrayListExtra(EXTRA_IDS, ArrayList(ids)))

        fun sendError(context: Context, permissionsPrefix: String, errorDescription: String?) =
            send(context, permissionsPrefix, Intent(ACTION_ERROR).putExtra(EXTRA_ERROR, errorDescription))

        fun sendNewPushMessage(context: Context, permissionsPrefix: String, pushId: String, alert: String?, data: Bundle) =
            send(
                context, permissionsPrefix,
                Intent(ACTION_NEW_PUSH_MESSAGE).putExtra(EXTRA_PUSH_ID, pushId).putExtra(EXTRA_ALERT, alert).putExtra(EXTRA_DATA, data)
            )

        fun hideMessage(context: Context, permissionsPrefix: String, action: PushAction) =
            send(context, permissionsPrefix, Intent(ACTION_HIDE_MESSAGE).putExtra(EXTRA_ACTION, action))

        /**
         * The messages must be Parcelable PushMessage values; onReceive reads them back with the
         * same class.
         */
        fun saveMessages(context: Context, permissionsPrefix: String, messages: ArrayList<PushMessage>) =
            send(context, permissionsPrefix, Intent(ACTION_SAVE_MESSAGES).putParcelableArrayListExtra(EXTRA_MESSAGES, messages))

        /**
         * A prefix of "p" gives the permission "p.permission.PUSH", which the receiving app must
         * hold.
         */
        private fun send(context: Context, permissionsPrefix: String, intent: Intent) {
            // setPackage limits delivery to receivers in this app's own package; the permission
            // further limits it to receivers whose app holds it.
            context.sendBroadcast(intent.setPackage(context.packageName), permission(permissionsPrefix))
        }
    }
}
