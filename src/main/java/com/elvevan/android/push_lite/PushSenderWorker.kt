/*
 * Turns an incoming push into background work and processes it there. onNewPush copies the push
 * Bundle's string values plus the push service name into WorkManager input data and enqueues one
 * unique job per messageId, so repeat deliveries of a pending push are dropped. When the job runs,
 * doWorkLite rebuilds the Bundle and updates or prunes the server list from the "ps" and altUrl
 * keys. It then hands technical pushes to TechPushWorker, while other pushes are deduplicated by
 * serverMessageId and sessionKey, filtered by stopTime, shown or broadcast, and reported through
 * MessageReceiverWorker. Every push that passes the isEdnaPush check ends with a
 * PushReceivedWorker report.
 */
package com.elvevan.android.push_lite

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.di.module.DataModule
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.processing.PushReceivedWorker
import com.elvevan.android.push_lite.processing.TechPushWorker
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.utils.isEdnaPush

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Named

class PushSenderWorker(private val context: Context, workerParameters: WorkerParameters) : DefaultCoWorker(context, workerParameters) {

    companion object {

        private const val WORKER_NAME = "pushSenderWorker"
        const val ALT_URL = "altUrl"

        fun onNewPush(context: Context, pnsName: String, incomeMessage: Bundle) {
            Logger.i("Send new push")
            // Bundle.getString returns null for values that are not Strings, so such keys end up
            // with null entries in the map.
            val pushMap = hashMapOf<String, String?>()
            incomeMessage.keySet().forEach {
                pushMap[it] = incomeMessage.getString(it)
            }
            pushMap["extra.pns_name"] = pnsName

            val inputData = Data.Builder().putAll(pushMap)
            val myWork: OneTimeWorkRequest = OneTimeWorkRequestBuilder<PushSenderWorker>()
                .setInputData(inputData.build())
                .build()

            // workId - one worker for one push
            val workId = "$WORKER_NAME:${incomeMessage.getString("messageId")}"
            Logger.i("Start work with name: $workId")
            WorkManager.getInstance(context)
                .enqueueUniqueWork(workId, ExistingWorkPolicy.KEEP, myWork)

        }
    }

    /**
     * A push is technical when it has a non-empty sessionKey and no "alert" key. For example,
     * sessionKey "s1" with no alert is technical, but sessionKey "s1" with alert "hi" is not.
     */
    private fun isTechnicalPush(pushMessage: Bundle): Boolean {
        val sessionKey = pushMessage.getString("sessionKey")
        val alertText = pushMessage.getString("alert")

        return !sessionKey.isNullOrEmpty() && alertText == null
    }

    @Inject
    @field:Named(DataModule.PENDING_PROCESSING_PUSH_IDS_STORAGE)
    lateinit var waitingPushIdsStorage: IdsStorage
    @Inject
    lateinit var configuration: Configuration
    @Inject
    lateinit var networkConfiguration: NetworkConfiguration
    @Inject
    lateinit var pushRepo: PushRepo
    @Inject
    lateinit var notificationDispatcher: NotificationDispatcher

    /**
     * The init block injects the fields below, so they are set before doWorkLite can use them.
     */
    init {
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    override suspend fun doWorkLite(): ListenableWorker.Result {
        Logger.d("Start PushSenderWorker...")

        // This rebuilds the Bundle from the input-data pairs that onNewPush stored.
        val pushMessage = bundleOf(*inputData.keyValueMap.toList().toTypedArray())

        if (!pushMessage.isEdnaPush()) {
            Logger.d("Can`t find required params in push/data")
            return ListenableWorker.Result.failure()
        }

        if (pushMessage.containsKey(ALT_URL)) {
            Logger.d("doWork", "contains altUrl")
            val altUrl =  pushMessage.getString(ALT_URL)
            val serverId =  pushMessage.getString("ps")
            if (serverId != null && altUrl != null) {
                Logger.d("doWork", "updateServerList: $serverId:$altUrl")
                networkConfiguration.updateServerList(serverId, altUrl)
            }
        } else {
            // Without altUrl, the server named by "ps" is dropped from the list.
            val id = networkConfiguration.getServerId(pushMessage.getString("ps"))
            Logger.d("doWork", "removeServerById: $id")
            networkConfiguration.removeServerById(id)
        }

        // The id is read after the server list has been updated or pruned above.
        val pushServerId = networkConfiguration.getServerId(pushMessage.getString("ps"))
        val serverMessageId = pushMessage.getString("serverMessageId")

        // если это технический push — отдаем его в лонг воркер
        if (isTechnicalPush(pushMessage)) {
            TechPushWorker.onNewTechPush(context, pushMessage)
        } else if (!pushRepo.localPreferences.isPushReceived(serverMessageId)) {

            val sessionKey = pushMessage.getString("sessionKey")

            // mark push received
            pushRepo.localPreferences.markPushReceived(serverMessageId)

            // Не показываем одинаковые уведомления для одной сессии
            if (!pushRepo.localPreferences.containsSessionKey(sessionKey)) {
                pushRepo.localPreferences.addSessionKey(sessionKey)

                val alertText = pushMessage.getString("alert")
                Logger.d("New edna push message received: alertText = $alertText with data: $pushMessage")

                val pushId = "$pushServerId:$serverMessageId"

                Logger.d("Show push bundle: $pushMessage")
                // The value is true only for "true" in any letter case. Any other value, or a
                // missing key, gives false.
                val drawNotificationForce = pushMessage.getString("forceDrawNotification")?.toBoolean() ?: false
                Logger.d("Show push internal: $drawNotificationForce")

                // it's time filter
                val stopTime = pushMessage.getString("stopTime")?.toLong() ?: Long.MAX_VALUE
                val now: Long = Calendar.getInstance().timeInMillis
                if (stopTime - now > 0) {

                    if (drawNotificationForce) {
                        // A forced push is drawn here. Otherwise it goes out as a broadcast built
                        // with the permissions prefix.
                        notificationDispatcher.processRemoteMessage(pushMessage)
                    } else {
                        PushBroadcastReceiver.sendNewPushMessage(
                            context,
                            configuration.getPermissionsPrefix(),
                            pushId,
                            alertText,
                            pushMessage
                        )
                    }

                }
            }

            // A missing onlyPush reads as false, so the push is treated as having full content.
            if (pushMessage.containsKey("onlyPush") && pushMessage.getString("onlyPush").toBoolean()) {
                Logger.d("Message without full content")
            } else {
                Logger.d("Message has full content")
                MessageReceiverWorker.sendMessageReceived(
                    context,
                    sessionKey,
                    pushServerId,
                    serverMessageId
                ) {
                    // This lambda records the serverMessageId in the pending-processing storage.
                    // When it runs is decided by sendMessageReceived.
                    serverMessageId?.let { waitingPushIdsStorage.addId(it) }
                }
            }
        } else {
            Logger.d("push with same serverMessageId is already handled with id $serverMessageId")
        }

        Logger.d("Sending push received (to server and cloud)")
        // делаем pushReceived и на сервер и на облако
        val pnsName: String = inputData.getString("extra.pns_name") ?: ""
        // The receipt report runs for technical, duplicate and new pushes alike, using the push
        // service name stored by onNewPush.
        PushReceivedWorker.onNewPushReceived(context, pnsName, pushMessage)

        return ListenableWorker.Result.success()
    }
}
