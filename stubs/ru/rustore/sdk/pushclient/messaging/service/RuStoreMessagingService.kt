package ru.rustore.sdk.pushclient.messaging.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.Executors
import ru.rustore.sdk.pushclient.messaging.exception.RuStorePushClientException
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage

/**
 * Stand-in for the RuStore push client's RuStoreMessagingService. It is started with action
 * ru.rustore.sdk.pushclient.MESSAGING_EVENT: extra "token" → onNewToken, extra "error" → onError,
 * extra "deleted" → onDeletedMessages, otherwise the string extras are the message's data for
 * onMessageReceived. Intents are handled on a background thread, one after another.
 */
abstract class RuStoreMessagingService : Service() {
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "RuStoreMessagingService").apply { isDaemon = true } }

    open fun onNewToken(token: String) {}
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onDeletedMessages() {}
    open fun onError(errors: List<RuStorePushClientException>) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        executor.execute {
            try {
                if (intent?.action == ACTION_MESSAGING_EVENT) {
                    val extras = intent.extras
                    when {
                        intent.hasExtra("token") -> onNewToken(intent.getStringExtra("token").orEmpty())
                        intent.hasExtra("error") -> onError(listOf(RuStorePushClientException(intent.getStringExtra("error"))))
                        intent.hasExtra("deleted") -> onDeletedMessages()
                        else -> onMessageReceived(RemoteMessage(extras?.keySet().orEmpty().mapNotNull { key ->
                            extras?.getString(key)?.let { key to it }
                        }.toMap()))
                    }
                }
            } finally {
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_MESSAGING_EVENT = "ru.rustore.sdk.pushclient.MESSAGING_EVENT"
    }
}
