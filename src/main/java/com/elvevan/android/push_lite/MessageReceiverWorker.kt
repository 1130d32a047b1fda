/*
 * Runs a sync after a push message arrives, or a forced sync, in a one-time background job.
 * sendMessageReceived enqueues the session key, server id and message id, and sendForceSync
 * enqueues only a force flag. Both use the same unique name with the KEEP policy, so a request of
 * either kind is ignored while any such work is queued or running. The worker first returns early
 * for a message id already present in the processed-ids storage. Otherwise it calls doForceSync or
 * doSync, and it reports success in every case.
 */
package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.di.module.DataModule
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.sync.ISyncController
import javax.inject.Inject
import javax.inject.Named

class MessageReceiverWorker(
    context: Context,
    workerParameters: WorkerParameters
) : DefaultCoWorker(context, workerParameters) {

    @Inject
    lateinit var syncController: ISyncController

    @Inject
    lateinit var configuration: Configuration

    /**
     * Ids of pushes already handled; doWorkLite checks this first so a repeated message triggers
     * no second sync.
     */
    @Inject
    @field:Named(DataModule.PENDING_PROCESSED_PUSH_IDS_STORAGE)
    lateinit var pushProcessedIdsStorage: IdsStorage

    init {
        // Injection in init sets the lateinit fields before doWorkLite runs.
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    override suspend fun doWorkLite(): ListenableWorker.Result {
        Logger.d("Start MessageReceiverWorker...")
        val isForceSync = inputData.getBoolean(EXTRA_KEY_FORCE_SYNC, false)
        val messageId = inputData.getString(EXTRA_KEY_ID)

        // Force-sync requests carry no id, so messageId is null here and the check compares null
        // against the stored ids.
        if (messageId in pushProcessedIdsStorage.allIds) {
            Logger.d("message was already processed (id = $messageId)")
            return ListenableWorker.Result.success()
        }

        // The force flag defaults to false when absent, so message-received requests take the
        // doSync branch.
        when (isForceSync) {
            true -> syncController.doForceSync()
            false -> delegateIntent()
        }

        // Success is returned whatever the sync did, so WorkManager never retries this work.
        return ListenableWorker.Result.success()
    }

    private suspend fun delegateIntent() {
        Logger.d("Handle ACTION_RECEIVED_MESSAGE")
        doSync(inputData)
    }

    private suspend fun doSync(data: Data) {
        val sessionKey = data.getString(EXTRA_KEY_SESSION)
        val serverId = data.getString(EXTRA_KEY_SERVER_ID)

        Logger.d("Run sync with serverId = $serverId, sessionKey = $sessionKey")
        syncController.doSync(
            sessionKey = sessionKey,
            serverId = serverId,
            geofenceId = data.getString(EXTRA_KEY_GEO_ID)
        )
    }

    companion object {
        /**
         * Shared by both senders, so a message-received request and a force sync cannot be queued
         * together.
         */
        private const val MESSAGE_RECEIVER_WORKER_NAME = "MessageReceiverWorkerName"

        private const val EXTRA_KEY_SESSION = "key.session"
        private const val EXTRA_KEY_SERVER_ID = "key.serverId"
        private const val EXTRA_KEY_ID = "key.id"
        private const val EXTRA_KEY_GEO_ID = "key.geo.id"

        private const val EXTRA_KEY_FORCE_SYNC = "key.force.sync"

        fun sendMessageReceived(
            context: Context,
            sessionKey: String?,
            serverId: String?,
            msgId: String?,
            saveToStorage: (() -> Unit)?
        ) {
            // Null arguments are stored as absent values and read back as null by doSync.
            val inputData = Data.Builder()
                .putString(EXTRA_KEY_SESSION, sessionKey)
                .putString(EXTRA_KEY_SERVER_ID, serverId)
                .putString(EXTRA_KEY_ID, msgId)
                .build()

            val workState = WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    MESSAGE_RECEIVER_WORKER_NAME,
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(MessageReceiverWorker::class.java).setInputData(inputData).build()
                )
                .state.value

            // saveToStorage may be null and runs only when the state read right after enqueueing
            // is IN_PROGRESS.
            if (workState is Operation.State.IN_PROGRESS) {
                saveToStorage?.invoke()
            }
            Logger.d("Current worker state: $workState")
        }

        /**
         * Enqueues a sync with only the force flag set; under KEEP it is ignored if
         * message-received work is still pending.
         */
        fun sendForceSync(context: Context) {
            val inputData = Data.Builder()
                .putBoolean(EXTRA_KEY_FORCE_SYNC, true)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    MESSAGE_RECEIVER_WORKER_NAME,
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(MessageReceiverWorker::class.java)
                        .setInputData(inputData)
                        .build()
                ).also {
                    Logger.d("Current worker state: $it")
                }
        }
    }
}
