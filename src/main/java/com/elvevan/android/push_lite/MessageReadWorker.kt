/*
 * Marks push messages as read through a one-time background job. sendMessageRead puts the ids into
 * the work input and enqueues them under a single unique name with the KEEP policy, so WorkManager
 * ignores a request made while such work is still queued or running. When the work runs,
 * delegateIntent gives each id a server prefix, adds the ids to the stored unread set, and sends
 * the whole stored set to remoteApi.markMessagesAsRead. Each success is broadcast; each failure is
 * logged, reported to analytics and broadcast as an error. The stored ids are removed only when
 * every result succeeded.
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
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.arch.Result as PushResult
import javax.inject.Inject

class MessageReadWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : DefaultCoWorker(context, workerParameters) {

    @Inject
    lateinit var pushRepo: PushRepo

    @Inject
    lateinit var configuration: Configuration

    @Inject
    lateinit var networkConfiguration: NetworkConfiguration

    init {
        // Injection runs in init so the lateinit fields are set before doWorkLite reads them;
        // reading one earlier would throw UninitializedPropertyAccessException.
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    override suspend fun doWorkLite(): ListenableWorker.Result {
        Logger.d("Start MessageReceiverWorker...")
        delegateIntent()
        // This is success even when a server failed; failed ids stay stored and are resent by a
        // later run, not by a WorkManager retry.
        return ListenableWorker.Result.success()
    }

    private suspend fun delegateIntent() {
        Logger.d("Handle ACTION_READ_MESSAGE")
        // toSet drops duplicates, e.g. with primaryServerId "1" the input ["5", "1:5"] becomes the
        // single id "1:5".
        getMessageIdList(inputData).toSet().let { messageIds ->
            pushRepo.localPreferences.addUnreadMessageIds(messageIds)
            Logger.d("Run mark message as read messageIds = $messageIds")
        }
        // Sends every stored unread id, not only this request's ids, so ids kept by earlier runs
        // go out together with the new ones.
        // Ids that notifyMessageRead stored have no server prefix yet; they get the primary one as above.
        val sentIds = pushRepo.localPreferences.getUnreadMessageIds()
        // Example with primaryServerId "1": stored "42" becomes "1:42" and "2:42" is kept as is;
        // toSet then merges equal ids before the request.
        val results = sentIds.map { if (it.contains(":")) it else networkConfiguration.primaryServerId + ":" + it }.toSet().let { unreadMessageIds ->
            pushRepo.remoteApi.markMessagesAsRead(readMessages = unreadMessageIds).onEach { result ->
                when (result) {
                    is PushResult.Success -> {
                        // Each successful result's value is broadcast with the configured
                        // permissions prefix.
                        PushBroadcastReceiver.messagesWereRead(
                            context = applicationContext,
                            permissionsPrefix = configuration.permissionsPrefix,
                            result.value
                        )
                    }

                    is PushResult.Fail -> {
                        // Exception(cause) takes cause.toString() as its message, so that text is
                        // what gets logged and broadcast.
                        val exception = Exception(result.cause)
                        Logger.e("Message read handling failed ${exception.message}")
                        sendAnalytics(
                            exception,
                            "doWork"
                        )
                        PushBroadcastReceiver.sendError(
                            context = context,
                            permissionsPrefix = configuration.permissionsPrefix,
                            errorDescription = exception.message
                        )
                    }
                }
            }
        }
        // The sent ids are cleared only when every server marked them as read; after a failure
        // they stay and go out again with the next run. Ids stored meanwhile (a request dropped
        // while this one ran) stay too.
        if (results.all { it is PushResult.Success }) pushRepo.localPreferences.removeUnreadMessages(sentIds)
    }

    /**
     * Wraps the exception in an ExceptionEvent whose Mechanism names this class and the given
     * function, then passes it to analyticsEventManager.
     */
    private fun sendAnalytics(exception: Exception, funName: String) {
        ExceptionEvent(exception).apply {
            mechanism = Mechanism(
                true,
                funName,
                "Message read handling failed",
                false,
                mapOf("class" to "MessageReadWorker", "function" to funName)
            )
        }.also { event ->
            analyticsEventManager.transferExceptionEvent(event)
        }
    }

    /**
     * Keeps the input order and any duplicates, which the caller removes. A missing key gives an
     * empty list, so the run only resends what is already stored.
     */
    private fun getMessageIdList(data: Data): List<String> {
        data.getStringArray(EXTRA_KEY_ID)?.let {
            val messageIdList = mutableListOf<String>()
            it.forEach { messageId ->
                // Ids without a server prefix get the primary server id
                val messageIdWithServerId = if (messageId.contains(":")) {
                    messageId
                } else {
                    networkConfiguration.primaryServerId + ":" + messageId
                }
                messageIdList.add(messageIdWithServerId)
            }
            return messageIdList
        } ?: return emptyList()
    }

    companion object {
        /**
         * Every read request shares this name, so with KEEP only one such work exists at a time.
         */
        private const val MESSAGE_READ_WORKER_NAME = "MESSAGE_READ_WORKER_NAME"

        private const val EXTRA_KEY_ID = "key.id"

        fun sendMessageRead(
            context: Context,
            messageIdList: List<String>,
            saveToStorage: () -> Unit
        ) {
            val inputData = Data.Builder()
                .putStringArray(
                    EXTRA_KEY_ID,
                    messageIdList.toTypedArray()
                )
                .build()

            // state.value is read right after enqueueing, when the operation may still be in
            // progress or the value may be null.
            val workState = WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    MESSAGE_READ_WORKER_NAME,
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(MessageReadWorker::class.java)
                        .setInputData(inputData)
                        .build()
                )
                .state.value

            // saveToStorage runs only when the state read right after enqueueing is IN_PROGRESS.
            if (workState is Operation.State.IN_PROGRESS) {
                saveToStorage.invoke()
            }
            Logger.d("Current worker state: $workState")
        }
    }
}
