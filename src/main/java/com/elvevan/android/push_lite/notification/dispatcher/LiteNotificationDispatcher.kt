/*
 * Turns push payloads into notification objects and passes them to the library event handler.
 * Mapping runs in an IO coroutine scope. Each result is then delivered by a child coroutine on
 * Dispatchers.Main, so handler callbacks run on the main thread. The isUseFullContentForAutoDraw
 * flag picks the path that draws: message lists when it is on, bundles when it is off or marked
 * onlyPush.
 */
package com.elvevan.android.push_lite.notification.dispatcher

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.elvevan.android.push_lite.event.SettingsManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class LiteNotificationDispatcher(
    private val context: Context,
    private val pushSettingsManager: SettingsManager,
    private val bundleMapper: BundleToNotificationMapper,
    private val pushMessagesMapper: PushMessagesToNotificationMapper,
    private val configuration: Configuration
) : NotificationDispatcher {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling this scope for later messages.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun hideByAction(pushAction: PushAction) {
        // Posting to the main looper means this call returns before the handler runs.
        Handler(context.mainLooper)
            .post { pushSettingsManager.libEventHandler.onHidePushMessageByAction(pushAction.messageId) }
    }

    override fun processLongPushMessage(pushMessages: List<PushMessage>) {
        if (configuration.isUseFullContentForAutoDraw) {
            ioScope.launch {
                // Messages are mapped one by one in list order, and each delivery is its own Main
                // coroutine, so drawing one can overlap mapping the next.
                pushMessages.forEach { message ->
                    val notification = pushMessagesMapper.map(message)
                    launch(Dispatchers.Main) {
                        pushSettingsManager.libEventHandler.onNewPushMessage(notification)
                    }
                }
            }
        } else {
            Logger.d("UseFullContentForAutodraw is disabled. Long push don't draw.")
        }
    }

    override fun processRemoteMessage(bundle: Bundle) {
        ioScope.launch {
            val notification = bundleMapper.map(bundle)

            // With full-content auto draw, a short push is shown only when marked "onlyPush"
            val isOnlyPush = bundle.getString("onlyPush").toBoolean()
            // With the flag on, "TRUE" draws and an absent key logs and skips; with the flag off,
            // every bundle draws.
            if (!configuration.isUseFullContentForAutoDraw || isOnlyPush) {
                launch(Dispatchers.Main) {
                    pushSettingsManager.libEventHandler.onNewPushMessage(notification)
                }
            } else {
                Logger.d("UseFullContentForAutodraw is enabled. Short push don't draw.")
            }
        }
    }
}
