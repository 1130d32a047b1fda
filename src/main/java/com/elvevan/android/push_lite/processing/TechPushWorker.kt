/*
 * Handles a technical push once per serverMessageId, running as WorkManager jobs. onNewTechPush
 * enqueues a unique job named by messageId, with the push's string fields as input. The worker
 * rebuilds the bundle and returns early when the message was already handled. Otherwise it stores
 * a new sessionKey and asks MessageReceiverWorker to report the message received. The message is
 * then marked handled, and the job always reports success.
 */
package com.elvevan.android.push_lite.processing

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.DefaultCoWorker
import com.elvevan.android.push_lite.MessageReceiverWorker
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.di.module.DataModule
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import javax.inject.Inject
import javax.inject.Named

class TechPushWorker(private val context: Context, workerParams: WorkerParameters) :
    DefaultCoWorker(context, workerParams) {
    init {
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    @Inject
    lateinit var pushRepo: PushRepo

    @Inject
    lateinit var networkConfiguration : NetworkConfiguration

    @Inject
    lateinit var configuration: Configuration

    /**
     * The Named qualifier picks the pending-processing ID storage binding from DataModule.
     */
    @Inject
    @field:Named(DataModule.PENDING_PROCESSING_PUSH_IDS_STORAGE)
    lateinit var waitingPushIdsStorage: IdsStorage



    override suspend fun doWorkLite(): ListenableWorker.Result {
        val pushMessage = bundleOf(*inputData.keyValueMap.toList().toTypedArray())
        val serverId = networkConfiguration.getServerId(pushMessage.getString("ps"))
        val serverMessageId = pushMessage.getString("serverMessageId")
        // This check turns repeated deliveries of the same serverMessageId into a no-op; the mark
        // at the end of the method is what sets it.
        if (pushRepo.localPreferences.isTechnicalPushReceived(serverMessageId)) {
            Logger.d("Technical push $pushMessage was received.")
            return ListenableWorker.Result.success()
        }

        Logger.d("Technical push $pushMessage is coming...")

            val sessionKey = pushMessage.getString("sessionKey")
            // A sessionKey that is already stored is not reported again, but the message is still
            // marked as handled below.
            if (!pushRepo.localPreferences.containsSessionKey(sessionKey)) {
                pushRepo.localPreferences.addSessionKey(sessionKey)
                Logger.d("Send message received")
                MessageReceiverWorker.sendMessageReceived(
                    context,
                    sessionKey,
                    serverId,
                    serverMessageId
                ) {
                    // The trailing lambda records serverMessageId in the pending-processing
                    // storage when it is non-null; sendMessageReceived decides when the lambda
                    // runs.
                    serverMessageId?.let { id -> waitingPushIdsStorage.addId(id) }
                }
            }
        pushRepo.localPreferences.markTechnicalPushReceived(serverMessageId)

        return ListenableWorker.Result.success()
    }

    companion object {
        private const val WORKER_NAME = "techPushWorker"

        fun onNewTechPush(context: Context, incomeMessage : Bundle) {
            Logger.i("On new tech push")
            val map = HashMap<String, Any?>()
            // Only String values survive getString; other value types go into the input data as
            // null.
            incomeMessage.keySet().forEach { key ->
                map[key] = incomeMessage.getString(key)
            }
            val pushReceivedWorkRequest = OneTimeWorkRequestBuilder<TechPushWorker>()
                .setInputData(Data.Builder().putAll(map).build()).build()
            val workName = "$WORKER_NAME:${incomeMessage.getString("messageId")}"
            Logger.i("Start work with name: $workName")
            // KEEP ignores this request while a job for the same messageId is already queued or
            // running.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, pushReceivedWorkRequest)
        }
    }
}
